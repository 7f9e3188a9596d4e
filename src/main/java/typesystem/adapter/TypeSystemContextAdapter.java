package typesystem.adapter;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

/**
 * Every method overrides one from TypeModelContext and only restates it with the parameter and
 * return types used here. Implementers must keep each signature exactly as declared, or it no
 * longer overrides.
 */
public interface TypeSystemContextAdapter extends TypeModelContext {

    @Override
    boolean areEqualTypeConstructors(HeartbeatEvent satelliteAlmanacEvent1, HeartbeatEvent satelliteAlmanacEvent2);

    @Override
    int argumentsCount(HardEvents type);

    @Override
    HarshDrivingEvaluationEvent asArgumentList(RigidTypeRef type);

    @Override
    CapturedTypeRef asCapturedType(UniversalEnvironmentKt type);

    @Override
    CapturedTypeRef asCapturedTypeUnwrappingDnn(RigidTypeRef type);

    @Override
    TipDao_Impl asDefinitelyNotNullType(RigidTypeRef type);

    @Override
    DynamicTypeRef asDynamicType(HardEvent type);

    @Override
    HardEvent asFlexibleType(HardEvents type);

    @Override
    RigidTypeRef asRigidType(HardEvents type);

    @Override
    PayLaterScreenKt2 asTypeArgument(HardEvents type);

    @Override
    RigidTypeRef captureFromArguments(RigidTypeRef type, CaptureStatus captureStatus);

    @Override
    CaptureStatus captureStatus(CapturedTypeRef type);

    @Override
    List fastCorrespondingSupertypes(RigidTypeRef type, HeartbeatEvent satelliteAlmanacEvent);

    /**
     * get and size both take the value that asArgumentList returns.
     */
    @Override
    PayLaterScreenKt2 get(HarshDrivingEvaluationEvent list, int index);

    @Override
    PayLaterScreenKt2 getArgument(HardEvents type, int index);

    @Override
    PayLaterScreenKt2 getArgumentOrNull(RigidTypeRef type, int index);

    @Override
    List getArguments(HardEvents type);

    @Override
    TypeParameterRef getParameter(HeartbeatEvent satelliteAlmanacEvent, int index);

    @Override
    List getParameters(HeartbeatEvent satelliteAlmanacEvent);

    /**
     * Maps a PayLaterScreenKt2, as returned by asTypeArgument and getArgument, back to HardEvents.
     */
    @Override
    HardEvents getType(PayLaterScreenKt2 argument);

    @Override
    TypeParameterRef getTypeParameter(TypeVariableConstructorRef typeParameterMarker);

    @Override
    TypeParameterRef getTypeParameterClassifier(HeartbeatEvent satelliteAlmanacEvent);

    @Override
    List getUpperBounds(TypeParameterRef parameter);

    @Override
    TypeVariance getVariance(PayLaterScreenKt2 argument);

    /**
     * getVariance is overloaded. The static type of the argument, not its runtime class, chooses
     * which overload runs.
     */
    @Override
    TypeVariance getVariance(TypeParameterRef parameter);

    @Override
    boolean hasFlexibleNullability(HardEvents type);

    @Override
    boolean hasRecursiveBounds(TypeParameterRef parameter, HeartbeatEvent satelliteAlmanacEvent);

    @Override
    boolean identicalArguments(RigidTypeRef a2, RigidTypeRef b2);

    @Override
    HardEvents intersectTypes(Collection types);

    @Override
    boolean isAnyConstructor(HeartbeatEvent satelliteAlmanacEvent);

    @Override
    boolean isCapturedType(HardEvents type);

    @Override
    boolean isClassType(RigidTypeRef type);

    @Override
    boolean isClassTypeConstructor(HeartbeatEvent satelliteAlmanacEvent);

    @Override
    boolean isCommonFinalClassConstructor(HeartbeatEvent satelliteAlmanacEvent);

    @Override
    boolean isDefinitelyNotNullType(HardEvents type);

    /**
     * This overload and the HardEvents one are picked by static type, so passing a RigidTypeRef
     * through a HardEvents variable calls the other.
     */
    @Override
    boolean isDefinitelyNotNullType(RigidTypeRef type);

    @Override
    boolean isDenotable(HeartbeatEvent satelliteAlmanacEvent);

    @Override
    boolean isDynamic(HardEvents type);

    @Override
    boolean isError(HardEvents type);

    @Override
    boolean isFlexibleWithDifferentTypeConstructors(HardEvents type);

    @Override
    boolean isIntegerLiteralType(RigidTypeRef type);

    @Override
    boolean isIntegerLiteralTypeConstructor(HeartbeatEvent satelliteAlmanacEvent);

    @Override
    boolean isIntersection(HeartbeatEvent satelliteAlmanacEvent);

    @Override
    boolean isMarkedNullable(HardEvents type);

    @Override
    boolean isNotNullTypeParameter(HardEvents type);

    @Override
    boolean isNothing(HardEvents type);

    @Override
    boolean isNothingConstructor(HeartbeatEvent satelliteAlmanacEvent);

    @Override
    boolean isNullableType(HardEvents type);

    @Override
    boolean isOldCapturedType(CapturedTypeRef capturedType);

    @Override
    boolean isPrimitiveType(UniversalEnvironmentKt simpleType);

    @Override
    boolean isProjectionNotNull(CapturedTypeRef capturedType);

    @Override
    boolean isRawType(HardEvents type);

    @Override
    boolean isSingleClassifierType(RigidTypeRef type);

    @Override
    boolean isStarProjection(PayLaterScreenKt2 argument);

    @Override
    boolean isStubType(RigidTypeRef type);

    @Override
    boolean isStubTypeForBuilderInference(RigidTypeRef type);

    @Override
    boolean isTypeVariableType(HardEvents type);

    @Override
    RigidTypeRef lowerBound(HardEvent type);

    @Override
    RigidTypeRef lowerBoundIfFlexible(HardEvents type);

    @Override
    HardEvents lowerType(CapturedTypeRef capturedType);

    @Override
    HardEvents makeDefinitelyNotNullOrNotNull(HardEvents type);

    /**
     * Declared separately from the one-argument form, so implementations must supply both.
     */
    @Override
    HardEvents makeDefinitelyNotNullOrNotNull(HardEvents type, boolean useCorrectedNullabilityForFlexibleTypeParameter);

    @Override
    UniversalEnvironmentKt original(TipDao_Impl definitelyNotNullType);

    @Override
    UniversalEnvironmentKt originalIfDefinitelyNotNullable(RigidTypeRef type);

    @Override
    int parametersCount(HeartbeatEvent satelliteAlmanacEvent);

    @Override
    Collection possibleIntegerTypes(RigidTypeRef type);

    @Override
    PayLaterScreenKt2 projection(GeofencelessStationaryStateEvent typeConstructorArgument);

    @Override
    int size(HarshDrivingEvaluationEvent list);

    @Override
    TypeCheckerState.b substitutionSupertypePolicy(RigidTypeRef type);

    @Override
    Collection supertypes(HeartbeatEvent satelliteAlmanacEvent);

    @Override
    GeofencelessStationaryStateEvent typeConstructor(CapturedTypeRef capturedType);

    @Override
    HeartbeatEvent typeConstructor(HardEvents type);

    /**
     * typeConstructor has three overloads, and the compile-time type of the argument decides which
     * is called.
     */
    @Override
    HeartbeatEvent typeConstructor(RigidTypeRef type);

    @Override
    RigidTypeRef upperBound(HardEvent type);

    @Override
    RigidTypeRef upperBoundIfFlexible(HardEvents type);

    @Override
    HardEvents withNullability(HardEvents type, boolean nullable);

    /**
     * Same overload rule as above: a RigidTypeRef held as HardEvents reaches the other
     * withNullability.
     */
    @Override
    RigidTypeRef withNullability(RigidTypeRef type, boolean nullable);
}
