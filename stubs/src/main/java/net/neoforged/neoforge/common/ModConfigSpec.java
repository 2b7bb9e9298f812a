// Stand-in for NeoForge's ModConfigSpec: a TOML config defined by a builder. Loading writes a
// missing file with defaults and comments and resets a value that is out of range or of the wrong
// type to its default; set() changes a value and save() writes the file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    static {
        // Keys are written in the order they are defined.
        com.electronwill.nightconfig.core.Config.setInsertionOrderPreserved(true);
    }

    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
    private CommentedConfig config;
    private Path file;

    public void load(Path file) {
        this.file = file;
        try {
            boolean changed = !Files.exists(file);
            this.config = changed ? TomlFormat.newConfig() : new TomlParser().parse(Files.readString(file));
            for (ConfigValue<?> value : values) {
                if (!value.validator.test(config.get(value.path))) {
                    value.reset();
                    changed = true;
                }
            }
            if (changed) save();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        sectionComments.forEach(config::setComment);
        values.forEach(value -> config.setComment(value.path, value.comment));
        try {
            Files.writeString(file, TomlFormat.instance().createWriter().writeToString(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * The key is ignored in this stub, whereas NeoForge keeps it with the next value defined.
         */
        public Builder translation(String key) {
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            spec.sectionComments.put(List.copyOf(section), comment);
            comment = "";
            return this;
        }

        public Builder pop() {
            section.removeLast();
            return this;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> definer) {
            T handles = definer.apply(this);
            return Pair.of(handles, spec);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(spec, path(name), defaultValue, comment + "\nRange: " + min + " ~ " + max,
                    v -> v instanceof Integer i && i >= min && i <= max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(spec, path(name), defaultValue, comment + "\nRange: " + min + " ~ " + max,
                    v -> v instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(spec, path(name), defaultValue, comment, v -> v instanceof Boolean));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String name, V defaultValue) {
            V[] constants = defaultValue.getDeclaringClass().getEnumConstants();
            // Names must match exactly in this stub, whereas NeoForge's defineEnum by default also
            // accepts a name in another letter case.
            return add(new EnumValue<>(spec, path(name), defaultValue, comment + "\nAllowed Values: " + Arrays.toString(constants),
                    v -> Arrays.stream(constants).anyMatch(c -> c.name().equals(v))));
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            return path;
        }

        private <T extends ConfigValue<?>> T add(T value) {
            spec.values.add(value);
            comment = "";
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final ModConfigSpec spec;
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> validator;

        ConfigValue(ModConfigSpec spec, List<String> path, T defaultValue, String comment, Predicate<Object> validator) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment.strip();
            this.validator = validator;
        }

        /** The value held by the loaded file. */
        public T get() {
            // Before load() this stub fails with a NullPointerException on the null config, where
            // NeoForge throws an IllegalStateException saying the config is not loaded.
            return read(spec.config.get(path));
        }

        public void set(T value) {
            spec.config.set(path, stored(value));
        }

        public void save() {
            spec.save();
        }

        void reset() {
            set(defaultValue);
        }

        @SuppressWarnings("unchecked")
        T read(Object stored) {
            return (T) stored;
        }

        Object stored(T value) {
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ModConfigSpec spec, List<String> path, Integer defaultValue, String comment, Predicate<Object> validator) {
            super(spec, path, defaultValue, comment, validator);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ModConfigSpec spec, List<String> path, Boolean defaultValue, String comment, Predicate<Object> validator) {
            super(spec, path, defaultValue, comment, validator);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(ModConfigSpec spec, List<String> path, Double defaultValue, String comment, Predicate<Object> validator) {
            super(spec, path, defaultValue, comment, validator);
        }

        @Override
        Double read(Object stored) {
            return ((Number) stored).doubleValue();
        }
    }

    public static class EnumValue<V extends Enum<V>> extends ConfigValue<V> {
        private final Class<V> type;

        EnumValue(ModConfigSpec spec, List<String> path, V defaultValue, String comment, Predicate<Object> validator) {
            super(spec, path, defaultValue, comment, validator);
            this.type = defaultValue.getDeclaringClass();
        }

        @Override
        V read(Object stored) {
            return Enum.valueOf(type, (String) stored);
        }

        @Override
        Object stored(V value) {
            return value.name();
        }
    }
}
