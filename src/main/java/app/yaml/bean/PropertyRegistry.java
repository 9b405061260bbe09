/*
 * Builds and caches, per class, the reflective properties used to read and write objects.
 * getPropertyMap walks the class and its superclasses and wraps every non-static, non-transient
 * field in a FieldProperty, cached in propertiesByClass. collectProperties filters that map into a
 * name-sorted set, cached in sortedPropertiesByClass by getCachedProperties. getPropertyWithAccess
 * looks up one name, optionally falling back to a VirtualProperty, and throws YAMLException on a
 * miss. Each setter clears the caches whose contents depend on the option it changes.
 */
package app.yaml.bean;

import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.introspector.BeanAccess;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class PropertyRegistry {

    /**
     * LinkedHashMap values keep discovery order: the class's own fields first, then each
     * superclass's in turn.
     */
    public final Map<Class<?>, Map<String, Property2>> propertiesByClass;
    public final Map<Class<?>, Set<Property2>> sortedPropertiesByClass;
    public BeanAccess beanAccess;
    public boolean allowReadOnly;
    public boolean allowUnknownProperties;

    public PropertyRegistry() {
        this.propertiesByClass = new HashMap<>();
        this.sortedPropertiesByClass = new HashMap<>();
        this.beanAccess = BeanAccess.DEFAULT;
        this.allowReadOnly = false;
        this.allowUnknownProperties = false;
    }

    public Set<Property2> collectProperties(Class<? extends Object> type, BeanAccess bAccess) {
        // The TreeSet orders by Property2.compareTo, that is by name, and treats equal names as
        // duplicates.
        Set<Property2> properties = new TreeSet<>();
        for (Property2 property : getPropertyMap(type, bAccess).values()) {
            // FieldProperty keeps Property2's isReadable and isWritable, both true, so every
            // collected field passes this filter.
            if (property.isReadable() && (allowReadOnly || property.isWritable()))
                properties.add(property);
        }
        return properties;
    }

    public Set<Property2> getProperties(Class<? extends Object> type) {
        return getCachedProperties(type, beanAccess);
    }

    public Set<Property2> getCachedProperties(Class<? extends Object> type, BeanAccess bAccess) {
        // The cache is keyed only by class, so bAccess is ignored on a hit; setBeanAccess clears
        // both caches when the access mode changes.
        if (sortedPropertiesByClass.containsKey(type)) {
            return sortedPropertiesByClass.get(type);
        } else {
            Set<Property2> copy = collectProperties(type, bAccess);
            sortedPropertiesByClass.put(type, copy);
            return copy;
        }
    }

    public Map<String, Property2> getPropertyMap(Class<?> type, BeanAccess bAccess) {
        if (propertiesByClass.containsKey(type)) {
            return propertiesByClass.get(type);
        }

        Map<String, Property2> properties = new LinkedHashMap<String, Property2>();
        Class<?> c = type;

        while (c != null) {
            // getDeclaredFields includes private fields but not inherited ones, which the
            // superclass walk below supplies.
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    // Subclass fields are seen first, so a superclass field with the same name is
                    // skipped.
                    if (!properties.containsKey(field.getName()))
                        properties.put(field.getName(), new FieldProperty(field));
                }
            }
            c = c.getSuperclass();
        }
        propertiesByClass.put(type, properties);
        return properties;
    }

    public Property2 getProperty(Class<? extends Object> type, String name) {
        return getPropertyWithAccess(type, name, beanAccess);
    }

    public Property2 getPropertyWithAccess(Class<? extends Object> type, String name, BeanAccess bAccess) {
        Map<String, Property2> properties = getPropertyMap(type, bAccess);
        Property2 property = properties.get(name);
        // An unknown name becomes a VirtualProperty only when allowed, and its setValue does
        // nothing, so the value is discarded.
        if (property == null && allowUnknownProperties) {
            property = new VirtualProperty(name);
        }
        if (property == null || !property.isWritable()) {
            throw new YAMLException("Unable to find property '" + name + "' on class: " + type.getName());
        }
        return property;
    }

    public void setAllowReadOnly(boolean allowReadOnly) {
        if (this.allowReadOnly != allowReadOnly) {
            this.allowReadOnly = allowReadOnly;
            // Only the sorted cache depends on allowReadOnly, so the per-class field maps are
            // kept.
            sortedPropertiesByClass.clear();
        }
    }

    public void setBeanAccess(BeanAccess beanAccess) {
        if (this.beanAccess != beanAccess) {
            this.beanAccess = beanAccess;
            // Both caches are cleared so every class is rebuilt on its next lookup.
            propertiesByClass.clear();
            sortedPropertiesByClass.clear();
        }
    }

    public void setAllowUnknownProperties(boolean allowUnknownProperties) {
        // Lookups through getPropertyWithAccess see the new setting right away, and the sorted
        // cache is cleared as well.
        if (this.allowUnknownProperties != allowUnknownProperties) {
            this.allowUnknownProperties = allowUnknownProperties;
            sortedPropertiesByClass.clear();
        }
    }
}
