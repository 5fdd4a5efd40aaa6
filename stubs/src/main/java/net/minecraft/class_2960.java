// Stand-in for the game's identifier (namespace:path).
package net.minecraft;

public class class_2960 {
    private final String namespace, path;

    /**
     * Namespace and path are not checked here, unlike the game's identifier, which throws on
     * characters it does not allow.
     */
    public class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }

    public String toString() { return namespace + ":" + path; }
    public boolean equals(Object o) { return o instanceof class_2960 && toString().equals(o.toString()); }
    public int hashCode() { return toString().hashCode(); }
}
