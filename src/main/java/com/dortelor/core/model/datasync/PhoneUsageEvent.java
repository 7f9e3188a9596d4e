package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.AbstractMessageLite;
import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.CodedInputStream;
import com.dortelor.protobuf.ExtensionRegistryLite;
import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Internal;
import com.dortelor.protobuf.InvalidProtocolBufferException;
import com.dortelor.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class PhoneUsageEvent extends
        GeneratedMessageLite<PhoneUsageEvent, PhoneUsageEvent.Builder> implements
        TripOrBuilder {
    private PhoneUsageEvent() {
        waypoints_ = emptyProtobufList();
    }

    private int bitField0_;
    public static final int START_FIELD_NUMBER = 1;
    private DateTime start_;

    @Override
    public boolean hasStart() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public DateTime getStart() {
        return start_ == null ? DateTime.getDefaultInstance() : start_;
    }

    private void setStart(DateTime value) {
        if (value == null) {
            throw new NullPointerException();
        }
        start_ = value;
        bitField0_ |= 0x00000001;
    }

    private void mergeStart(DateTime value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (start_ != null &&
                start_ != DateTime.getDefaultInstance()) {
            start_ =
                    DateTime.newBuilder(start_).mergeFrom(value).buildPartial();
        } else {
            start_ = value;
        }
        bitField0_ |= 0x00000001;
    }

    private void clearStart() {
        start_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int END_FIELD_NUMBER = 2;
    private DateTime end_;

    @Override
    public boolean hasEnd() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public DateTime getEnd() {
        return end_ == null ? DateTime.getDefaultInstance() : end_;
    }

    private void setEnd(DateTime value) {
        if (value == null) {
            throw new NullPointerException();
        }
        end_ = value;
        bitField0_ |= 0x00000002;
    }

    private void mergeEnd(DateTime value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (end_ != null &&
                end_ != DateTime.getDefaultInstance()) {
            end_ =
                    DateTime.newBuilder(end_).mergeFrom(value).buildPartial();
        } else {
            end_ = value;
        }
        bitField0_ |= 0x00000002;
    }

    private void clearEnd() {
        end_ = null;
        bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int WAYPOINTS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<Waypoint> waypoints_;

    @Override
    public List<Waypoint> getWaypointsList() {
        return waypoints_;
    }

    public List<? extends SpeedSampleOrBuilder>
    getWaypointsOrBuilderList() {
        return waypoints_;
    }

    @Override
    public int getWaypointsCount() {
        return waypoints_.size();
    }

    @Override
    public Waypoint getWaypoints(int index) {
        return waypoints_.get(index);
    }

    public SpeedSampleOrBuilder getWaypointsOrBuilder(
            int index) {
        return waypoints_.get(index);
    }

    private void ensureWaypointsIsMutable() {
        Internal.ProtobufList<Waypoint> tmp = waypoints_;
        if (!tmp.isModifiable()) {
            waypoints_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setWaypoints(
            int index, Waypoint value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureWaypointsIsMutable();
        waypoints_.set(index, value);
    }

    private void addWaypoints(Waypoint value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureWaypointsIsMutable();
        waypoints_.add(value);
    }

    private void addWaypoints(
            int index, Waypoint value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureWaypointsIsMutable();
        waypoints_.add(index, value);
    }

    private void addAllWaypoints(
            Iterable<? extends Waypoint> values) {
        ensureWaypointsIsMutable();
        AbstractMessageLite.addAll(
                values, waypoints_);
    }

    private void clearWaypoints() {
        waypoints_ = emptyProtobufList();
    }

    private void removeWaypoints(int index) {
        ensureWaypointsIsMutable();
        waypoints_.remove(index);
    }

    public static PhoneUsageEvent parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PhoneUsageEvent parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PhoneUsageEvent parseFrom(
            CodedInputStream data)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PhoneUsageEvent parseFrom(
            CodedInputStream data,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PhoneUsageEvent parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PhoneUsageEvent parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PhoneUsageEvent parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PhoneUsageEvent parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PhoneUsageEvent parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PhoneUsageEvent parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PhoneUsageEvent parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PhoneUsageEvent parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PhoneUsageEvent prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<PhoneUsageEvent, Builder> implements
            TripOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public DateTime getStart() {
            return instance.getStart();
        }

        public Builder setStartTime(DateTime value) {
            copyOnWrite();
            instance.setStart(value);
            return this;
        }

        public Builder setStartBuilder(
                DateTime.Builder builderForValue) {
            copyOnWrite();
            instance.setStart(builderForValue.build());
            return this;
        }

        public Builder mergeStart2(DateTime value) {
            copyOnWrite();
            instance.mergeStart(value);
            return this;
        }

        public Builder clearStart2() {
            copyOnWrite();
            instance.clearStart();
            return this;
        }

        @Override
        public boolean hasStart() {
            return instance.hasStart();
        }

        @Override
        public DateTime getEnd() {
            return instance.getEnd();
        }

        public Builder setEndTime(DateTime value) {
            copyOnWrite();
            instance.setEnd(value);
            return this;
        }

        public Builder setEndBuilder(
                DateTime.Builder builderForValue) {
            copyOnWrite();
            instance.setEnd(builderForValue.build());
            return this;
        }

        public Builder mergeEnd2(DateTime value) {
            copyOnWrite();
            instance.mergeEnd(value);
            return this;
        }

        public Builder clearEnd2() {
            copyOnWrite();
            instance.clearEnd();
            return this;
        }

        @Override
        public boolean hasEnd() {
            return instance.hasEnd();
        }

        @Override
        public List<Waypoint> getWaypointsList() {
            return Collections.unmodifiableList(
                    instance.getWaypointsList());
        }

        @Override
        public int getWaypointsCount() {
            return instance.getWaypointsCount();
        }

        @Override
        public Waypoint getWaypoints(int index) {
            return instance.getWaypoints(index);
        }

        public Builder setWaypointAt(
                int index, Waypoint value) {
            copyOnWrite();
            instance.setWaypoints(index, value);
            return this;
        }

        public Builder setWaypointBuilderAt(
                int index, Waypoint.Builder builderForValue) {
            copyOnWrite();
            instance.setWaypoints(index,
                    builderForValue.build());
            return this;
        }

        public Builder addWaypoint(Waypoint value) {
            copyOnWrite();
            instance.addWaypoints(value);
            return this;
        }

        public Builder addWaypointAt(
                int index, Waypoint value) {
            copyOnWrite();
            instance.addWaypoints(index, value);
            return this;
        }

        public Builder addWaypointBuilder(
                Waypoint.Builder builderForValue) {
            copyOnWrite();
            instance.addWaypoints(builderForValue.build());
            return this;
        }

        public Builder addWaypointBuilderAt(
                int index, Waypoint.Builder builderForValue) {
            copyOnWrite();
            instance.addWaypoints(index,
                    builderForValue.build());
            return this;
        }

        public Builder addAllWaypoints(
                Iterable<? extends Waypoint> values) {
            copyOnWrite();
            instance.addAllWaypoints(values);
            return this;
        }

        public Builder clearWaypoints2() {
            copyOnWrite();
            instance.clearWaypoints();
            return this;
        }

        public Builder removeWaypoint(int index) {
            copyOnWrite();
            instance.removeWaypoints(index);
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
                return new PhoneUsageEvent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "start_",
                        "end_",
                        "waypoints_",
                        Waypoint.class,
                };
                String info =
                        "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000" +
                                "\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u001b";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);

            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PhoneUsageEvent.class) {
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


    private static final PhoneUsageEvent DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new PhoneUsageEvent();
        GeneratedMessageLite.registerDefaultInstance(
                PhoneUsageEvent.class, DEFAULT_INSTANCE);
    }

    public static PhoneUsageEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PhoneUsageEvent> PARSER;

    public static Parser<PhoneUsageEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
