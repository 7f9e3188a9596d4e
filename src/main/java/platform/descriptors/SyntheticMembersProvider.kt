package platform.descriptors

import F1.e
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.d0
import kotlin.reflect.jvm.internal.impl.types.U_2

/** Supplies additional function names, functions, supertypes and constructors for a class. */
public interface SyntheticMembersProvider {
    fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<e>

    fun getFunctions(name: e, classDescriptor: ClassDescriptor): Collection<d0>

    /**
     * Each method is answered per class descriptor, so one provider can serve any number of
     * classes.
     */
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<U_2>

    fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2>

    /**
     * Default that contributes nothing: every query returns an empty list, whatever the class.
     */
    object EmptySyntheticMembersProvider : SyntheticMembersProvider {
        override fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<e> = emptyList()

        override fun getFunctions(name: e, classDescriptor: ClassDescriptor): Collection<d0> =
                emptyList()

        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<U_2> =
                emptyList()

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2> =
                emptyList()
    }
}
