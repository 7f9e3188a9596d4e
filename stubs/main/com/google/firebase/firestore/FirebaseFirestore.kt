// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served): an in-memory document
// store per FirebaseApp with the members the messaging code calls. Writes are applied at once and reach the
// snapshot listeners of the written document and of its collection; there is no server, so nothing is ever
// pending and FieldValue.serverTimestamp() is the device clock.
package com.google.firebase.firestore

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

// Fields and getters, as Firestore's own: on a constructor property Kotlin then puts it on the field, where toMap looks.
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServerTimestamp

enum class MetadataChanges { INCLUDE, EXCLUDE }

class FirebaseFirestoreException(message: String) : Exception(message)

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FieldValue private constructor() {
    companion object {
        private val SERVER_TIMESTAMP = FieldValue()

        @JvmStatic
        fun serverTimestamp(): FieldValue = SERVER_TIMESTAMP
    }
}

class SnapshotMetadata internal constructor() {
    fun hasPendingWrites(): Boolean = false
}

class DocumentSnapshot internal constructor(val id: String, private val data: Map<String, Any?>?) {
    val metadata: SnapshotMetadata = SnapshotMetadata()
    fun exists(): Boolean = data != null
    fun <T> toObject(type: Class<T>): T? = data?.let { FirebaseFirestore.MAPPER.convertValue(it, type) }
    fun <T> get(field: String, type: Class<T>): T? = data?.get(field)?.let { FirebaseFirestore.MAPPER.convertValue(it, type) }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

open class Query internal constructor(
    internal val store: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Pair<String, Any?>>
) {
    fun whereEqualTo(field: String, value: Any?): Query = Query(store, path, filters + (field to value))

    /**
     * Matches with Kotlin equality, so a field Jackson stored as an Int misses the same number
     * given as a Long, though Firestore compares numbers by value.
     */
    internal fun snapshot(): QuerySnapshot = QuerySnapshot(
        store.documentsIn(path)
            .filter { (_, data) -> filters.all { (field, value) -> data[field] == value } }
            .map { (id, data) -> DocumentSnapshot(id, data) }
    )

    /**
     * metadataChanges is ignored.
     */
    fun addSnapshotListener(metadataChanges: MetadataChanges, listener: EventListener<QuerySnapshot>): ListenerRegistration =
        store.listen(path, false) { listener.onEvent(snapshot(), null) }

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        addSnapshotListener(MetadataChanges.EXCLUDE, listener)
}

class CollectionReference internal constructor(store: FirebaseFirestore, path: String) : Query(store, path, emptyList()) {
    fun document(): DocumentReference = document(UUID.randomUUID().toString().replace("-", "").take(20))
    fun document(id: String): DocumentReference = DocumentReference(store, "$path/$id")
}

class DocumentReference internal constructor(private val store: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(name: String): CollectionReference = CollectionReference(store, "$path/$name")

    fun set(data: Any): Task<Void> {
        store.write(path, FirebaseFirestore.toMap(data))
        return Tasks.forResult(null)
    }

    fun update(field: String, value: Any?): Task<Void> {
        val current = store.read(path)
            ?: return Tasks.forException(FirebaseFirestoreException("No document to update: $path"))
        // A dotted field name becomes one top-level key here, where Firestore updates the nested
        // field.
        store.write(path, current + (field to FirebaseFirestore.resolve(value)))
        return Tasks.forResult(null)
    }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        store.listen(path, true) { listener.onEvent(DocumentSnapshot(id, store.read(path)), null) }
}

class FirebaseFirestore private constructor() {
    private val documents = LinkedHashMap<String, Map<String, Any?>>()
    private val listeners = CopyOnWriteArrayList<Triple<String, Boolean, () -> Unit>>()

    fun collection(path: String): CollectionReference = CollectionReference(this, path)

    @Synchronized
    internal fun read(path: String): Map<String, Any?>? = documents[path]

    /**
     * Documents come back in insertion order, not in Firestore's document-id order.
     */
    @Synchronized
    internal fun documentsIn(collection: String): List<Pair<String, Map<String, Any?>>> =
        documents.filterKeys { it.substringBeforeLast('/') == collection }.map { (k, v) -> k.substringAfterLast('/') to v }

    internal fun write(path: String, data: Map<String, Any?>) {
        synchronized(this) { documents[path] = data }
        listeners.filter { (p, isDocument, _) -> if (isDocument) p == path else p == path.substringBeforeLast('/') }
            .forEach { it.third() }
    }

    internal fun listen(path: String, isDocument: Boolean, notify: () -> Unit): ListenerRegistration {
        val entry = Triple(path, isDocument, notify)
        listeners.add(entry)
        // Events run synchronously, the first inside this call and later ones on the writing
        // thread, whereas Firestore posts them to the main thread.
        notify()
        return ListenerRegistration { listeners.remove(entry) }
    }

    companion object {
        internal val MAPPER: ObjectMapper = jacksonObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        /** One store per FirebaseApp (a new app, as in each Robolectric test, starts empty). */
        private val instances = java.util.WeakHashMap<FirebaseApp, FirebaseFirestore>()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        @Synchronized
        fun getInstance(app: FirebaseApp): FirebaseFirestore = instances.getOrPut(app) { FirebaseFirestore() }

        /**
         * The server timestamp is stored as epoch milliseconds (a Long), where Firestore stores a
         * Timestamp.
         */
        internal fun resolve(value: Any?): Any? = if (value is FieldValue) Date().time else value

        /** An object's fields as a document; a null @ServerTimestamp field gets the write time. */
        internal fun toMap(data: Any): Map<String, Any?> {
            @Suppress("UNCHECKED_CAST")
            val map = (if (data is Map<*, *>) data else MAPPER.convertValue(data, Map::class.java)) as Map<String, Any?>
            val stamped = data.javaClass.declaredFields.filter { it.isAnnotationPresent(ServerTimestamp::class.java) }.map { it.name }
            return map.mapValues { (key, value) -> if (value == null && key in stamped) Date().time else resolve(value) }
        }
    }
}
