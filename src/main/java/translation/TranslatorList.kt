/*
 * Wraps a list of Kotlin reflection type attribute translators in one holder.
 */
package translation

import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator

internal class TranslatorList(val translators: List<TypeAttributeTranslator>)
