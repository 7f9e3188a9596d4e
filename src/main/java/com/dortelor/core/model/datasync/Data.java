package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Parser;

/**
 * The data that a payload carries: one of a geofence event, a transport or occupant role feedback.
 */
public final class Data extends
        GeneratedMessageLite<Data, Data.Builder> implements
        DataOrBuilder {
    private Data() {}

    private int dataTypeCase_ = 0;
    private Object dataType_;

    public enum DataTypeCase {
        GEOFENCE_EVENT(1),
        TRANSPORT_INFO(2),
        OCCUPANT_ROLE_FEEDBACK(3),
        DATATYPE_NOT_SET(0);

        private final int value;

        DataTypeCase(int value) {
            this.value = value;
        }

        public static DataTypeCase forNumber(int value) {
            switch (value) {
                case 1:
                    return GEOFENCE_EVENT;
                case 2:
                    return TRANSPORT_INFO;
                case 3:
                    return OCCUPANT_ROLE_FEEDBACK;
                case 0:
                    return DATATYPE_NOT_SET;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }

    @Override
    public DataTypeCase getDataTypeCase() {
        return DataTypeCase.forNumber(dataTypeCase_);
    }

    @Override
    public boolean hasGeofenceEvent() {
        return dataTypeCase_ == 1;
    }

    @Override
    public GeofenceEvent getGeofenceEvent() {
        if (dataTypeCase_ == 1) {
            return (GeofenceEvent) dataType_;
        }
        return GeofenceEvent.getDefaultInstance();
    }

    private void setGeofenceEvent(GeofenceEvent value) {
        value.getClass();
        dataType_ = value;
        dataTypeCase_ = 1;
    }

    @Override
    public boolean hasTransportInfo() {
        return dataTypeCase_ == 2;
    }

    @Override
    public TransportInfo getTransportInfo() {
        if (dataTypeCase_ == 2) {
            return (TransportInfo) dataType_;
        }
        return TransportInfo.getDefaultInstance();
    }

    private void setTransportInfo(TransportInfo value) {
        value.getClass();
        dataType_ = value;
        dataTypeCase_ = 2;
    }

    @Override
    public boolean hasOccupantRoleFeedback() {
        return dataTypeCase_ == 3;
    }

    @Override
    public OccupantRoleFeedback getOccupantRoleFeedback() {
        if (dataTypeCase_ == 3) {
            return (OccupantRoleFeedback) dataType_;
        }
        return OccupantRoleFeedback.getDefaultInstance();
    }

    private void setOccupantRoleFeedback(OccupantRoleFeedback value) {
        value.getClass();
        dataType_ = value;
        dataTypeCase_ = 3;
    }


    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<Data, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setGeofenceEvent(GeofenceEvent value) {
            copyOnWrite();
            instance.setGeofenceEvent(value);
            return this;
        }

        public Builder setTransportInfo(TransportInfo value) {
            copyOnWrite();
            instance.setTransportInfo(value);
            return this;
        }

        public Builder setOccupantRoleFeedback(OccupantRoleFeedback value) {
            copyOnWrite();
            instance.setOccupantRoleFeedback(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Data();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "dataType_",
                        "dataTypeCase_",
                        GeofenceEvent.class,
                        TransportInfo.class,
                        OccupantRoleFeedback.class,
                };
                String info =
                        "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001<\u0000\u0002<" +
                        "\u0000\u0003<\u0000";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Data.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final Data DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Data();
        GeneratedMessageLite.registerDefaultInstance(
                Data.class, DEFAULT_INSTANCE);
    }

    public static Data getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Data> PARSER;

    public static Parser<Data> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
