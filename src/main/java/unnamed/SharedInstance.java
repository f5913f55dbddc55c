/*
 * Stateless class that exposes one eagerly built instance through INSTANCE.
 */
package unnamed;

public class SharedInstance {

    public static final SharedInstance INSTANCE = new SharedInstance();

}
