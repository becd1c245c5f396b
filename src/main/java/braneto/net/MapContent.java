/*
 * Header content with a map of named body values. The map is kept by reference, so later changes
 * to the caller's map show through.
 */
package braneto.net;

import java.util.Map;

public class MapContent extends HeaderContent {
    private Map bodies;

    public MapContent(Map bodies) {
        this.bodies = bodies;
    }

    public Object getBody(String name) {
        return this.bodies.get(name);
    }

    public String toString() {
        return "MapContent{bodies=" + this.bodies + '}';
    }
}
