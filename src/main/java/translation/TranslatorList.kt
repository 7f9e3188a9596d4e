package translation

import kotlin.reflect.jvm.internal.impl.types.s0_2

/**
 * Only carries the translators list and adds no behaviour of its own.
 */
internal class TranslatorList(val translators: List<s0_2>)
