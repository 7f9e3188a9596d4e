package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.AbstractMessageLite;
import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Internal;
import com.dortelor.protobuf.Parser;

import java.util.List;

/**
 * The speeding events of one transport.
 */
public final class SpeedingEvents extends
        GeneratedMessageLite<SpeedingEvents, SpeedingEvents.Builder> implements
        SpeedingEventsOrBuilder {
    private SpeedingEvents() {
        speedingEvents_ = emptyProtobufList();
    }


    private Internal.ProtobufList<SpeedingEvent> speedingEvents_;

    @Override
    public List<SpeedingEvent> getSpeedingEventsList() {
        return speedingEvents_;
    }

    @Override
    public int getSpeedingEventsCount() {
        return speedingEvents_.size();
    }

    @Override
    public SpeedingEvent getSpeedingEvents(int index) {
        return speedingEvents_.get(index);
    }

    private void addAllSpeedingEvents(Iterable<? extends SpeedingEvent> values) {
        Internal.ProtobufList<SpeedingEvent> tmp = speedingEvents_;
        if (!tmp.isModifiable()) {
            speedingEvents_ = GeneratedMessageLite.mutableCopy(tmp);
        }
        AbstractMessageLite.addAll(values, speedingEvents_);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<SpeedingEvents, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addAllEvents(Iterable<? extends SpeedingEvent> values) {
            copyOnWrite();
            instance.addAllSpeedingEvents(values);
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
                return new SpeedingEvents();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "speedingEvents_",
                        SpeedingEvent.class,
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SpeedingEvents.class) {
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

    private static final SpeedingEvents DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SpeedingEvents();
        GeneratedMessageLite.registerDefaultInstance(
                SpeedingEvents.class, DEFAULT_INSTANCE);
    }

    public static SpeedingEvents getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SpeedingEvents> PARSER;

    public static Parser<SpeedingEvents> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
