package app.sam.resolver

/**
 * Marks a resolver of SAM interfaces whose first parameter becomes the receiver.
 */
interface SamWithReceiverResolver
