/*
 * Declares the abstract type-system queries a type checker works through. It restates each
 * inherited TypeSystemContextAdapter member with this package's marker types and adds isK2. The
 * queries cover constructors and supertypes, arguments and parameters, nullability, flexible and
 * dynamic bounds, captured types and definitely-not-null wrappers. No member has a body, so every
 * answer comes from the implementing class. Several names are overloaded by marker type.
 */
package typesystem.adapter

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

interface TypeSystemContext: TypeSystemContextAdapter {
    /**
     * The only member here without override, so it is new to this interface rather than inherited.
     */
    fun isK2(): Boolean

    /**
     * Like the other nullable as... conversions, this can return null, so callers must check
     * before using the narrowed marker.
     */
    override fun asFlexibleType(type: KotlinTypeMarker): FlexibleTypeMarker?

    override fun asRigidType(type: KotlinTypeMarker): SimpleTypeMarker?

    override fun typeConstructor(type: KotlinTypeMarker): TypeConstructorMarker

    override fun isError(type: KotlinTypeMarker): Boolean

    override fun isIntersection(typeConstructor: TypeConstructorMarker): Boolean

    override fun supertypes(typeConstructor: TypeConstructorMarker): Collection<KotlinTypeMarker>

    /**
     * Unlike supertypes, this returns a nullable list, so callers must handle null as well as an
     * empty result.
     */
    override fun fastCorrespondingSupertypes(simpleType: SimpleTypeMarker, typeConstructor: TypeConstructorMarker): List<SimpleTypeMarker>?

    override fun argumentsCount(type: KotlinTypeMarker): Int

    /**
     * The non-null counterpart of getArgumentOrNull; getArguments returns the whole list, which
     * may be null.
     */
    override fun getArgument(type: KotlinTypeMarker, index: Int): TypeArgumentMarker

    override fun getArguments(type: KotlinTypeMarker): List<TypeArgumentMarker>?

    override fun asTypeArgument(type: KotlinTypeMarker): TypeArgumentMarker

    override fun isDenotable(typeConstructor: TypeConstructorMarker): Boolean

    override fun getParameters(typeConstructor: TypeConstructorMarker): List<TypeParameterMarker>

    override fun getParameter(typeConstructor: TypeConstructorMarker, index: Int): TypeParameterMarker

    override fun parametersCount(typeConstructor: TypeConstructorMarker): Int

    override fun getTypeParameterClassifier(typeConstructor: TypeConstructorMarker): TypeParameterMarker?

    override fun isIntegerLiteralTypeConstructor(typeConstructor: TypeConstructorMarker): Boolean

    override fun isSingleClassifierType(simpleType: SimpleTypeMarker): Boolean

    override fun isClassTypeConstructor(typeConstructor: TypeConstructorMarker): Boolean

    /**
     * Overloaded with the next member; whether the static type is a parameter marker or an
     * argument marker decides which one runs.
     */
    override fun getVariance(typeParameter: TypeParameterMarker): TypeVariance

    override fun getVariance(typeArgument: TypeArgumentMarker): TypeVariance

    override fun getTypeParameter(typeParameterConstructor: TypeParameterConstructorMarker): TypeParameterMarker?

    override fun isNullableType(type: KotlinTypeMarker): Boolean

    override fun isMarkedNullable(type: KotlinTypeMarker): Boolean

    override fun isNotNullTypeParameter(type: KotlinTypeMarker): Boolean

    override fun isDefinitelyNotNullType(type: KotlinTypeMarker): Boolean

    override fun isNothing(type: KotlinTypeMarker): Boolean

    override fun isNothingConstructor(typeConstructor: TypeConstructorMarker): Boolean

    /**
     * This overload takes preserveAttributes; the one at the end of the interface does not, and
     * both may return null.
     */
    override fun makeDefinitelyNotNullOrNotNull(type: KotlinTypeMarker, preserveAttributes: Boolean): KotlinTypeMarker?

    override fun isStubType(simpleType: SimpleTypeMarker): Boolean

    override fun isStubTypeForBuilderInference(simpleType: SimpleTypeMarker): Boolean

    /**
     * Unwraps a DefinitelyNotNullTypeMarker to a PrimitiveSimpleType;
     * originalIfDefinitelyNotNullable is the nullable form that accepts any SimpleTypeMarker.
     */
    override fun original(definitelyNotNullType: DefinitelyNotNullTypeMarker): PrimitiveSimpleType

    override fun isPrimitiveType(primitiveType: PrimitiveSimpleType): Boolean

    override fun isTypeVariableType(type: KotlinTypeMarker): Boolean

    override fun possibleIntegerTypes(simpleType: SimpleTypeMarker): Collection<KotlinTypeMarker>?

    override fun captureStatus(capturedType: CapturedTypeMarker): CaptureStatus

    override fun lowerType(capturedType: CapturedTypeMarker): KotlinTypeMarker?

    override fun getType(typeArgument: TypeArgumentMarker): KotlinTypeMarker?

    override fun isStarProjection(typeArgument: TypeArgumentMarker): Boolean

    /**
     * A CapturedTypeMarker argument also fits the KotlinTypeMarker and SimpleTypeMarker overloads.
     * Kotlin picks this most specific one, which returns the narrower
     * CapturedTypeConstructorMarker.
     */
    override fun typeConstructor(capturedType: CapturedTypeMarker): CapturedTypeConstructorMarker

    override fun isIntegerLiteralType(simpleType: SimpleTypeMarker): Boolean

    /**
     * Returns the checker state's SupertypesPolicy, a type from the kotlin.reflect internal types
     * package.
     */
    override fun substitutionSupertypePolicy(simpleType: SimpleTypeMarker): TypeCheckerState.SupertypesPolicy

    override fun isProjectionNotNull(capturedType: CapturedTypeMarker): Boolean

    override fun asArgumentList(simpleType: SimpleTypeMarker): TypeArgumentListMarker?

    override fun get(argumentList: TypeArgumentListMarker, index: Int): TypeArgumentMarker

    /**
     * Together with get, lets callers walk an argument list by index.
     */
    override fun size(argumentList: TypeArgumentListMarker): Int

    override fun typeConstructor(simpleType: SimpleTypeMarker): TypeConstructorMarker

    /**
     * Accepts any KotlinTypeMarker and never returns null, whereas lowerBound and upperBound below
     * require a FlexibleTypeMarker.
     */
    override fun lowerBoundIfFlexible(type: KotlinTypeMarker): SimpleTypeMarker

    override fun upperBoundIfFlexible(type: KotlinTypeMarker): SimpleTypeMarker

    override fun isDynamic(type: KotlinTypeMarker): Boolean

    override fun asDynamicType(flexibleType: FlexibleTypeMarker): DynamicTypeMarker?

    override fun lowerBound(flexibleType: FlexibleTypeMarker): SimpleTypeMarker

    override fun upperBound(flexibleType: FlexibleTypeMarker): SimpleTypeMarker

    override fun asDefinitelyNotNullType(simpleType: SimpleTypeMarker): DefinitelyNotNullTypeMarker?

    override fun originalIfDefinitelyNotNullable(simpleType: SimpleTypeMarker): PrimitiveSimpleType?

    override fun isDefinitelyNotNullType(simpleType: SimpleTypeMarker): Boolean

    /**
     * This overload keeps a SimpleTypeMarker result; the next one works on any KotlinTypeMarker.
     */
    override fun withNullability(simpleType: SimpleTypeMarker, nullable: Boolean): SimpleTypeMarker

    override fun withNullability(type: KotlinTypeMarker, nullable: Boolean): KotlinTypeMarker

    override fun identicalArguments(a: SimpleTypeMarker, b: SimpleTypeMarker): Boolean

    override fun getArgumentOrNull(simpleType: SimpleTypeMarker, index: Int): TypeArgumentMarker?

    override fun areEqualTypeConstructors(a: TypeConstructorMarker, b: TypeConstructorMarker): Boolean

    override fun intersectTypes(types: Collection<KotlinTypeMarker>): KotlinTypeMarker

    override fun isClassType(simpleType: SimpleTypeMarker): Boolean

    override fun isAnyConstructor(typeConstructor: TypeConstructorMarker): Boolean

    override fun isCommonFinalClassConstructor(typeConstructor: TypeConstructorMarker): Boolean

    override fun asCapturedType(primitiveType: PrimitiveSimpleType): CapturedTypeMarker?

    override fun asCapturedTypeUnwrappingDnn(simpleType: SimpleTypeMarker): CapturedTypeMarker?

    override fun captureFromArguments(simpleType: SimpleTypeMarker, captureStatus: CaptureStatus): SimpleTypeMarker?

    override fun isOldCapturedType(capturedType: CapturedTypeMarker): Boolean

    override fun getUpperBounds(typeParameter: TypeParameterMarker): List<KotlinTypeMarker>

    /**
     * selfConstructor is nullable, so callers may pass null for it.
     */
    override fun hasRecursiveBounds(typeParameter: TypeParameterMarker, selfConstructor: TypeConstructorMarker?): Boolean

    override fun hasFlexibleNullability(type: KotlinTypeMarker): Boolean

    override fun isRawType(type: KotlinTypeMarker): Boolean

    override fun isCapturedType(type: KotlinTypeMarker): Boolean

    override fun projection(capturedTypeConstructor: CapturedTypeConstructorMarker): TypeArgumentMarker?

    override fun isFlexibleWithDifferentTypeConstructors(type: KotlinTypeMarker): Boolean

    /**
     * The overload without preserveAttributes; it may also return null.
     */
    override fun makeDefinitelyNotNullOrNotNull(type: KotlinTypeMarker): KotlinTypeMarker?
}
