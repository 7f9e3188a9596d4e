/*
 * Keeps a growable list as an ArrayList of subclass-made blocks, with the pair
 * blockIndex/blockOffset marking the next free slot and therefore the size. Appends run from add
 * through the Appender to BlockWriter.writeNext and then advance, which moves the position and
 * allocates the next block as soon as the current one fills. Reads map a flat index to a block and
 * offset. dropFirst compacts the remaining elements to the front, and iterators capture the end
 * position and fail if it moves. clear and dropFirst keep allocated blocks for reuse until
 * trimTrailingBlocks releases them.
 */
package com.dortelor.sdk.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * An implementation of the List interface that stores elements in fixed-size blocks, allocating
 * one block at a time as the list grows.
 *
 * Removing elements is not supported. Instead, the dropFirst() method can be used to remove
 * elements from the head of the list, much like removing the first N elements of a FIFO queue.
 *
 * Subclasses provide the block storage by implementing createBlock(), getElement() and
 * setElement() for their own block array type.
 */
public abstract class BlockList<T> implements List<T> {
    private static final int DEFAULT_BLOCK_SIZE = 4096;

    private final int blockSize;

    /**
     * Allocated blocks in list order; after any write the block at blockIndex exists, because
     * advance allocates ahead.
     */
    ArrayList<Object> blocks = new ArrayList<>();

    /**
     * Together these give size as blockIndex * blockSize + blockOffset; with 4096-slot blocks,
     * 5000 elements leave blockIndex 1 and blockOffset 904.
     */
    private int blockIndex;                   // index of the current (top) block
    private int blockOffset;                  // offset of current slot within the current (top) block

    private final Appender appender = new Appender();

    /**
     * Get the element stored in the given block at the given offset
     */
    protected abstract T getElement(Object block, int offset);

    /**
     * Set the element in the given block at the given offset
     */
    protected abstract void setElement(Object block, int offset, Object element);

    /**
     * Returns the Class of elements that are appropriate to store in this list. Attempts to
     * store other object classes will result in them not be located when searched for.
     */
    protected abstract Class getElementClass();

    /**
     * Create a new block of a given size
     */
    protected abstract Object createBlock(int blockSize);

    public BlockList() {
        this(DEFAULT_BLOCK_SIZE);
    }

    public BlockList(List<T> list) {
        this(list, DEFAULT_BLOCK_SIZE);
    }

    /**
     * addAll runs after this(blockSize), so blockSize is set before the first block is created.
     */
    public BlockList(List<T> list, int blockSize) {
        this(blockSize);

        addAll(list);
    }

    public BlockList(int blockSize) {
        this.blockSize = blockSize;
        blockIndex = 0;
        blockOffset = 0;
    }

    private void addBlock() {
        blocks.add(createBlock(this.blockSize));
    }

    @Override
    @Deprecated
    public boolean add(@Nullable T e) {
        appender.append(e);

        return true;
    }

    private void advance() {
        blockOffset++;
        // When a block fills, the position wraps to offset 0 of the next block, which is created
        // only if it is not already allocated, as it may be after clear or dropFirst.
        if (blockOffset == blockSize) {
            blockOffset = 0;
            blockIndex++;
            if (blockIndex == blocks.size())
                addBlock();
        }
    }

    abstract class BlockWriter {
        protected void writeNext() {
            // The first block is created lazily on the first write, and again after
            // trimTrailingBlocks has released every block.
            if (blocks.isEmpty())
                addBlock();

            writeSlot(blocks.get(blockIndex), blockOffset);

            advance();
        }

        abstract void writeSlot(Object block, int offset);
    }

    private class Appender extends BlockWriter {
        private @Nullable T pending;

        void append(@Nullable T e) {
            // pending carries the element from append to writeSlot, which writeNext calls with the
            // current block and offset.
            pending = e;
            writeNext();
        }

        @Override
        void writeSlot(Object block, int offset) {
            setElement(block, offset, pending);
        }
    }

    @Override
    public void add(int index, @Nullable T element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        for (T element : c)
            add(element);

        return true;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        // Only the write position resets; blocks and their stored elements stay allocated and are
        // overwritten by later appends.
        blockIndex = 0;
        blockOffset = 0;
    }

    @Override
    public boolean contains(Object o) {
        // Only exact class matches are searched, so subclasses of the element class are never
        // found; the match below uses reference identity, not equals.
        if (o.getClass() != getElementClass()) return false;

        for (int i=0; i <= blockIndex; i++) {
            for (int j=0; j < blockSize; j++) {
                // Stops at the write position, so stale slots left by clear or dropFirst are not
                // matched.
                if (i == blockIndex && j >= blockOffset)
                    break;

                if (getElement(blocks.get(i), j) == o)
                    return true;
            }
        }

        return false;
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    int getBlockIndex(int index) {
        return index / blockSize;
    }

    int getBlockOffset(int index) {
        return index % blockSize;
    }

    @Override
    public @Nullable T get(int index) {
        int blockIndex = getBlockIndex(index);
        int blockOffset = getBlockOffset(index);
        // Accepts only positions before the write position; with blockSize 4096, index 4100 maps
        // to block 1, offset 4, and is valid only when size is at least 4101.
        if (blockIndex > this.blockIndex || (blockIndex == this.blockIndex && blockOffset >= this.blockOffset)) {
            throw new IndexOutOfBoundsException(String.format(Locale.ENGLISH, "Index %d is out of bounds. List size is %d", index, size()));
        }

        return getElement(blocks.get(blockIndex), blockOffset);
    }

    @Override
    public int indexOf(Object o) {
        if (o.getClass() != getElementClass()) return -1;

        for (int i=0; i <= blockIndex; i++) {
            for (int j=0; j < blockSize; j++) {
                if (i == blockIndex && j >= blockOffset)
                    break;

                if (getElement(blocks.get(i), j) == o)
                    return i * blockSize + j;
            }
        }

        return -1;
    }

    @Override
    public boolean isEmpty() {
        return blockIndex == 0  &&  blockOffset == 0;
    }

    @Override
    public @NonNull Iterator<T> iterator() {
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return !isAtEnd();
            }

            private boolean isAtEnd() {
                // The end position was captured when the iterator was made; an append, clear or
                // dropFirst that moves the list's position makes both hasNext and next throw.
                if (endBlockIndex != blockIndex || endBlockOffset != BlockList.this.blockOffset) {
                    throw new ConcurrentModificationException("curBlockIndex=" + endBlockIndex + ", mCurBlockIndex=" + blockIndex +
                            ", curBlockOffset=" + endBlockOffset + ", mCurBlockOffset=" + blockOffset);
                }

                return curBlockIndex == endBlockIndex && curBlockOffset == endBlockOffset;
            }

            @Override
            public @Nullable T next() {
                if (isAtEnd()) {
                    // At the end this returns null instead of throwing NoSuchElementException.
                    return null;
                }

                @Nullable T element = BlockList.this.getElement(curBlock, curBlockOffset);

                curBlockOffset++;
                // The step to the next block happens only while curBlockIndex is below the end
                // block, so reading never passes the captured end; a list ending exactly on a
                // block boundary still steps into that next block, which advance already
                // allocated.
                if (curBlockOffset == BlockList.this.blockSize && curBlockIndex < endBlockIndex) {
                    curBlockOffset = 0;
                    curBlockIndex++;
                    curBlock = BlockList.this.blocks.get(curBlockIndex);
                }

                return element;
            }

            // These initializers run when the iterator is created, fixing its start at slot 0 and
            // its end at the list's size at that moment.
            int curBlockOffset = 0;
            int curBlockIndex = 0;
            int endBlockIndex = blockIndex;
            int endBlockOffset = BlockList.this.blockOffset;
            // With no blocks the list is empty, so the end check stops iteration before curBlock
            // is used.
            Object curBlock = BlockList.this.blocks.size() > 0 ? BlockList.this.blocks.get(0) : null;
        };
    }

    @Override
    public int lastIndexOf(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator<T> listIterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public @NonNull ListIterator<T> listIterator(int index) {
        throw new UnsupportedOperationException();
    }

    // removes the first count elements from the front of the list
    public void dropFirst(int count) {
        // Checked before the negative case, so dropping the whole list or more simply clears it.
        if (count >= size()) {
            clear();
            return;
        }

        if (count == 0) {
            return;
        }

        if (count < 0) {
            throw new IndexOutOfBoundsException(String.format(Locale.ENGLISH, "Index %d is out of bounds. List size is %d", count, size()));
        }

        int newSize = size() - count;
        int destBlockIndex = 0;
        int destBlockOffset = 0;
        Object destBlock = blocks.get(destBlockIndex);
        // Copies in place from index i + count to i; the source is always ahead of the
        // destination, so no element is overwritten before it is read. Example with blockSize 4
        // and size 10: dropFirst(3) moves elements 3..9 into slots 0..6.
        for (int i = 0; i < newSize; i++) {
            T obj = get(i + count);
            setElement(destBlock, destBlockOffset, obj);

            destBlockOffset++;
            if (destBlockOffset == blockSize) {
                destBlockOffset = 0;
                destBlockIndex++;
                destBlock = blocks.get(destBlockIndex);
            }
        }

        // Continuing the example, newSize 7 leaves blockIndex 1 and blockOffset 3; slots past that
        // keep their old values but lie beyond size.
        blockOffset = newSize % blockSize;
        blockIndex = newSize / blockSize;
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public @Nullable T set(int index, @Nullable T element) {
        int blockIndex = getBlockIndex(index);
        int blockOffset = getBlockOffset(index);
        // Same bounds rule as get; the old element is read before it is replaced, then returned.
        if (blockIndex > this.blockIndex || (blockIndex == this.blockIndex && blockOffset >= this.blockOffset)) {
            throw new IndexOutOfBoundsException(String.format(Locale.ENGLISH, "Index %d is out of bounds. List size is %d", index, size()));
        }

        @Nullable T replacing = getElement(blocks.get(blockIndex), blockOffset);
        setElement(blocks.get(blockIndex), blockOffset, element);

        return replacing;
    }

    @Override
    public @Nullable T remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return blockIndex * blockSize + blockOffset;
    }

    @Override
    public @NonNull List<T> subList(int fromIndex, int toIndex) {
        throw new UnsupportedOperationException();
    }

    // drop trailing blocks that aren't being used
    public void trimTrailingBlocks() {
        // Keeps the block holding the write position even if it has no elements yet, so appends
        // continue without reallocating; an empty list keeps no blocks.
        int retain = blockIndex + 1;
        if (isEmpty())
            retain = 0;

        if (blocks.size() > retain) {
            blocks.subList(retain, blocks.size()).clear();
        }
    }

    @Override
    public @NonNull Object[] toArray() {
        Object[] array = new Object[size()];
        int arrIndex = 0;
        // Walks blocks in order up to the write position, filling the array with exactly size()
        // entries.
        for (int i=0; i <= blockIndex; i++) {
            for (int j=0; j < blockSize; j++) {
                if (i == blockIndex && j >= blockOffset)
                    break;

                Object element = getElement(blocks.get(i), j);

                array[arrIndex++] = element;
            }
        }

        return array;
    }

    @Override
    public @NonNull <T> T[] toArray(@NonNull T[] a) {
        throw new UnsupportedOperationException();
    }
}
