package com.dortelor.core.model.tile.venue;

import com.dortelor.protobuf.GeneratedMessageLite;
import com.dortelor.protobuf.Internal;
import com.dortelor.protobuf.MapEntryLite;
import com.dortelor.protobuf.MapFieldLite;
import com.dortelor.protobuf.Parser;
import com.dortelor.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A venue of a venue tile: its id, centre, outline and OSM tags. Coordinates are degrees scaled by 1e6.
 */
public final class GeomV3 extends
        GeneratedMessageLite<GeomV3, GeomV3.Builder> implements
        VenueOrBuilder {
    private GeomV3() {}

    /**
     * A point, in degrees scaled by 1e6.
     */
    public static final class Coord extends
            GeneratedMessageLite<Coord, Coord.Builder> {
        private Coord() {}

        private int lat_;
        private int lon_;

        public int getLat() {
            return lat_;
        }

        public int getLon() {
            return lon_;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<Coord, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Coord();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "lat_",
                            "lon_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004";
                    return GeneratedMessageLite.newMessageInfo(
                            DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (Coord.class) {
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

        private static final Coord DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Coord();
            GeneratedMessageLite.registerDefaultInstance(
                    Coord.class, DEFAULT_INSTANCE);
        }

        public static Coord getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Coord> PARSER;
    }

    /**
     * An outline: its vertices in order.
     */
    public static final class Polygon extends
            GeneratedMessageLite<Polygon, Polygon.Builder> {
        private Polygon() {
            vertices_ = emptyProtobufList();
        }

        private Internal.ProtobufList<Coord> vertices_;

        public List<Coord> getVerticesList() {
            return vertices_;
        }

        public int getVerticesCount() {
            return vertices_.size();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<Polygon, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Polygon();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "vertices_",
                            Coord.class,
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
                        synchronized (Polygon.class) {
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

        private static final Polygon DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Polygon();
            GeneratedMessageLite.registerDefaultInstance(
                    Polygon.class, DEFAULT_INSTANCE);
        }

        public static Polygon getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Polygon> PARSER;
    }

    private int bitField0_;

    private long id_;

    @Override
    public long getId() {
        return id_;
    }

    private Coord center_;

    @Override
    public boolean hasCenter() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public Coord getCenter() {
        return center_ == null ? Coord.getDefaultInstance() : center_;
    }

    private Polygon polygon_;

    @Override
    public boolean hasPolygon() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public Polygon getPolygon() {
        return polygon_ == null ? Polygon.getDefaultInstance() : polygon_;
    }

    private static final class TagsDefaultEntryHolder {
        static final MapEntryLite<String, String> defaultEntry =
                MapEntryLite.<String, String>newDefaultInstance(
                        WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    private MapFieldLite<String, String> tags_ = MapFieldLite.emptyMapField();

    @Override
    public int getTagsCount() {
        return tags_.size();
    }

    @Override
    public boolean containsTags(String key) {
        key.getClass();
        return tags_.containsKey(key);
    }

    @Override
    @Deprecated
    public Map<String, String> getTags() {
        return getTagsMap();
    }

    @Override
    public Map<String, String> getTagsMap() {
        return Collections.unmodifiableMap(tags_);
    }

    @Override
    public String getTagsOrDefault(String key, String defaultValue) {
        key.getClass();
        return tags_.containsKey(key) ? tags_.get(key) : defaultValue;
    }

    @Override
    public String getTagsOrThrow(String key) {
        key.getClass();
        if (!tags_.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return tags_.get(key);
    }

    public static GeomV3 parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<GeomV3, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GeomV3();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "id_",
                        "center_",
                        "polygon_",
                        "tags_",
                        TagsDefaultEntryHolder.defaultEntry,
                };
                String info =
                        "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0001\u0000\u0000\u0001\u0002\u0002\u1009" +
                        "\u0000\u0003\u1009\u0001\u00042";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GeomV3.class) {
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

    private static final GeomV3 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new GeomV3();
        GeneratedMessageLite.registerDefaultInstance(
                GeomV3.class, DEFAULT_INSTANCE);
    }

    public static GeomV3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GeomV3> PARSER;
}
