/*
 * Contract for a class factory: ask whether a name in a package should be created, list the
 * classes contributed to a package, or create one by ClassId, possibly getting null.
 */
package platform.descriptors

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

public interface ClassDescriptorFactory {
    fun shouldCreateClass(packageFqName: FqName, name: Name): Boolean
    fun getAllContributedClassesIfPossible(packageFqName: FqName): Collection<ClassDescriptor>
    fun createClass(name: ClassId): ClassDescriptor?
}
