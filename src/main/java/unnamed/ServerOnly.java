/*
 * Empty marker interface, annotated so that GWT compilation excludes it.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

@GwtIncompatible
public interface ServerOnly {
}
