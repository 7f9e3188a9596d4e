package platform.descriptors

import F1.b
import F1.c_2
import F1.e
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

public interface ClassDescriptorFactory {
    fun shouldCreateClass(packageFqName: c_2, name: e): Boolean
    fun getAllContributedClassesIfPossible(packageFqName: c_2): Collection<ClassDescriptor>
    /**
     * A null result means no class is created for this name.
     */
    fun createClass(name: b): ClassDescriptor?
}
