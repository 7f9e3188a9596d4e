/*
 * Defines how extra function names, functions, supertypes and constructors are supplied for a
 * class descriptor, with each query taking that class, and adds a no-op implementation.
 */
package platform.descriptors

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** Supplies additional function names, functions, supertypes and constructors for a class. */
public interface SyntheticMembersProvider {
    fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<Name>

    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor>

    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType>

    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor>

    /**
     * Used when nothing should be added: each of the four queries returns an empty list, whatever
     * class or name is passed.
     */
    object EmptySyntheticMembersProvider : SyntheticMembersProvider {
        override fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()

        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> =
                emptyList()

        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType> =
                emptyList()

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor> =
                emptyList()
    }
}
