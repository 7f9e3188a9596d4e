/*
 * Redeclares the TypeModelContext operations that inspect and convert type markers, and leaves
 * every body to implementers. The markers connect through the signatures. A KotlinTypeMarker can
 * be narrowed to a flexible, rigid, captured or definitely-not-null view. Those views expose
 * bounds, constructors and arguments, and constructors lead to parameters with variance and upper
 * bounds.
 */
package typesystem.adapter;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public interface TypeSystemContextAdapter extends TypeModelContext {

    @Override
    boolean areEqualTypeConstructors(TypeConstructorMarker satelliteAlmanacEvent1, TypeConstructorMarker satelliteAlmanacEvent2);

    @Override
    int argumentsCount(KotlinTypeMarker type);

    /**
     * This is the only producer of TypeArgumentListMarker here. get and size are the only methods
     * that take one, so a list obtained here is read through them.
     */
    @Override
    TypeArgumentListMarker asArgumentList(SimpleTypeMarker type);

    /**
     * Takes a PrimitiveSimpleType, while the unwrapping variant takes a SimpleTypeMarker. The
     * CapturedTypeMarker either one returns is what captureStatus, lowerType, isOldCapturedType,
     * isProjectionNotNull and the captured typeConstructor overload accept.
     */
    @Override
    CapturedTypeMarker asCapturedType(PrimitiveSimpleType type);

    @Override
    CapturedTypeMarker asCapturedTypeUnwrappingDnn(SimpleTypeMarker type);

    /**
     * original takes the DefinitelyNotNullTypeMarker produced here back to a PrimitiveSimpleType.
     */
    @Override
    DefinitelyNotNullTypeMarker asDefinitelyNotNullType(SimpleTypeMarker type);

    @Override
    DynamicTypeMarker asDynamicType(FlexibleTypeMarker type);

    /**
     * A FlexibleTypeMarker from here feeds lowerBound, upperBound and asDynamicType.
     */
    @Override
    FlexibleTypeMarker asFlexibleType(KotlinTypeMarker type);

    @Override
    SimpleTypeMarker asRigidType(KotlinTypeMarker type);

    @Override
    TypeArgumentMarker asTypeArgument(KotlinTypeMarker type);

    /**
     * Takes a CaptureStatus, and captureStatus reads one back from a captured type.
     */
    @Override
    SimpleTypeMarker captureFromArguments(SimpleTypeMarker type, CaptureStatus captureStatus);

    @Override
    CaptureStatus captureStatus(CapturedTypeMarker type);

    /**
     * Like getArguments, getParameters, getUpperBounds, supertypes and possibleIntegerTypes, this
     * returns a raw collection. Its element type is undeclared, so callers cast the elements.
     */
    @Override
    List fastCorrespondingSupertypes(SimpleTypeMarker type, TypeConstructorMarker satelliteAlmanacEvent);

    @Override
    TypeArgumentMarker get(TypeArgumentListMarker list, int index);

    /**
     * Takes any KotlinTypeMarker, whereas getArgumentOrNull accepts only a SimpleTypeMarker.
     */
    @Override
    TypeArgumentMarker getArgument(KotlinTypeMarker type, int index);

    @Override
    TypeArgumentMarker getArgumentOrNull(SimpleTypeMarker type, int index);

    @Override
    List getArguments(KotlinTypeMarker type);

    /**
     * TypeParameterMarker comes from this method, getTypeParameter or getTypeParameterClassifier.
     * It is read by getUpperBounds, the parameter getVariance and hasRecursiveBounds.
     */
    @Override
    TypeParameterMarker getParameter(TypeConstructorMarker satelliteAlmanacEvent, int index);

    @Override
    List getParameters(TypeConstructorMarker satelliteAlmanacEvent);

    /**
     * Maps a TypeArgumentMarker, as returned by asTypeArgument and getArgument, back to KotlinTypeMarker.
     */
    @Override
    KotlinTypeMarker getType(TypeArgumentMarker argument);

    @Override
    TypeParameterMarker getTypeParameter(TypeParameterConstructorMarker typeParameterMarker);

    @Override
    TypeParameterMarker getTypeParameterClassifier(TypeConstructorMarker satelliteAlmanacEvent);

    @Override
    List getUpperBounds(TypeParameterMarker parameter);

    /**
     * The compiler picks this overload over the TypeParameterMarker one from the argument's static
     * type.
     */
    @Override
    TypeVariance getVariance(TypeArgumentMarker argument);

    @Override
    TypeVariance getVariance(TypeParameterMarker parameter);

    @Override
    boolean hasFlexibleNullability(KotlinTypeMarker type);

    @Override
    boolean hasRecursiveBounds(TypeParameterMarker parameter, TypeConstructorMarker satelliteAlmanacEvent);

    @Override
    boolean identicalArguments(SimpleTypeMarker a2, SimpleTypeMarker b2);

    /**
     * Takes a typed Collection of KotlinTypeMarker, unlike the raw collections other methods
     * return.
     */
    @Override
    KotlinTypeMarker intersectTypes(Collection<KotlinTypeMarker> types);

    @Override
    boolean isAnyConstructor(TypeConstructorMarker satelliteAlmanacEvent);

    @Override
    boolean isCapturedType(KotlinTypeMarker type);

    @Override
    boolean isClassType(SimpleTypeMarker type);

    @Override
    boolean isClassTypeConstructor(TypeConstructorMarker satelliteAlmanacEvent);

    @Override
    boolean isCommonFinalClassConstructor(TypeConstructorMarker satelliteAlmanacEvent);

    @Override
    boolean isDefinitelyNotNullType(KotlinTypeMarker type);

    /**
     * This overload and the KotlinTypeMarker one are picked by static type, so passing a SimpleTypeMarker
     * through a KotlinTypeMarker variable calls the other.
     */
    @Override
    boolean isDefinitelyNotNullType(SimpleTypeMarker type);

    @Override
    boolean isDenotable(TypeConstructorMarker satelliteAlmanacEvent);

    @Override
    boolean isDynamic(KotlinTypeMarker type);

    @Override
    boolean isError(KotlinTypeMarker type);

    @Override
    boolean isFlexibleWithDifferentTypeConstructors(KotlinTypeMarker type);

    @Override
    boolean isIntegerLiteralType(SimpleTypeMarker type);

    @Override
    boolean isIntegerLiteralTypeConstructor(TypeConstructorMarker satelliteAlmanacEvent);

    @Override
    boolean isIntersection(TypeConstructorMarker satelliteAlmanacEvent);

    @Override
    boolean isMarkedNullable(KotlinTypeMarker type);

    @Override
    boolean isNotNullTypeParameter(KotlinTypeMarker type);

    @Override
    boolean isNothing(KotlinTypeMarker type);

    @Override
    boolean isNothingConstructor(TypeConstructorMarker satelliteAlmanacEvent);

    @Override
    boolean isNullableType(KotlinTypeMarker type);

    @Override
    boolean isOldCapturedType(CapturedTypeMarker capturedType);

    @Override
    boolean isPrimitiveType(PrimitiveSimpleType simpleType);

    @Override
    boolean isProjectionNotNull(CapturedTypeMarker capturedType);

    @Override
    boolean isRawType(KotlinTypeMarker type);

    @Override
    boolean isSingleClassifierType(SimpleTypeMarker type);

    @Override
    boolean isStarProjection(TypeArgumentMarker argument);

    @Override
    boolean isStubType(SimpleTypeMarker type);

    @Override
    boolean isStubTypeForBuilderInference(SimpleTypeMarker type);

    @Override
    boolean isTypeVariableType(KotlinTypeMarker type);

    @Override
    SimpleTypeMarker lowerBound(FlexibleTypeMarker type);

    @Override
    SimpleTypeMarker lowerBoundIfFlexible(KotlinTypeMarker type);

    @Override
    KotlinTypeMarker lowerType(CapturedTypeMarker capturedType);

    /**
     * Omits the boolean that the two-argument form takes for flexible type parameters.
     */
    @Override
    KotlinTypeMarker makeDefinitelyNotNullOrNotNull(KotlinTypeMarker type);

    @Override
    KotlinTypeMarker makeDefinitelyNotNullOrNotNull(KotlinTypeMarker type, boolean useCorrectedNullabilityForFlexibleTypeParameter);

    @Override
    PrimitiveSimpleType original(DefinitelyNotNullTypeMarker definitelyNotNullType);

    /**
     * original needs a DefinitelyNotNullTypeMarker, while this accepts any SimpleTypeMarker. Both
     * return the PrimitiveSimpleType that asCapturedType and isPrimitiveType take.
     */
    @Override
    PrimitiveSimpleType originalIfDefinitelyNotNullable(SimpleTypeMarker type);

    @Override
    int parametersCount(TypeConstructorMarker satelliteAlmanacEvent);

    @Override
    Collection possibleIntegerTypes(SimpleTypeMarker type);

    /**
     * Takes the CapturedTypeConstructorMarker returned by the captured typeConstructor overload
     * and yields a TypeArgumentMarker.
     */
    @Override
    TypeArgumentMarker projection(CapturedTypeConstructorMarker typeConstructorArgument);

    @Override
    int size(TypeArgumentListMarker list);

    @Override
    TypeCheckerState.SupertypesPolicy substitutionSupertypePolicy(SimpleTypeMarker type);

    @Override
    Collection supertypes(TypeConstructorMarker satelliteAlmanacEvent);

    /**
     * This is one of three typeConstructor overloads, and the static argument type decides which
     * runs. This one returns the narrower CapturedTypeConstructorMarker.
     */
    @Override
    CapturedTypeConstructorMarker typeConstructor(CapturedTypeMarker capturedType);

    @Override
    TypeConstructorMarker typeConstructor(KotlinTypeMarker type);

    @Override
    TypeConstructorMarker typeConstructor(SimpleTypeMarker type);

    /**
     * lowerBound and upperBound need a FlexibleTypeMarker, while the IfFlexible variants accept
     * any KotlinTypeMarker.
     */
    @Override
    SimpleTypeMarker upperBound(FlexibleTypeMarker type);

    @Override
    SimpleTypeMarker upperBoundIfFlexible(KotlinTypeMarker type);

    @Override
    KotlinTypeMarker withNullability(KotlinTypeMarker type, boolean nullable);

    /**
     * Same overload rule as above: a SimpleTypeMarker held as KotlinTypeMarker reaches the other
     * withNullability.
     */
    @Override
    SimpleTypeMarker withNullability(SimpleTypeMarker type, boolean nullable);
}
