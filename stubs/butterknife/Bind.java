/**
 * Stand-in for ButterKnife 7's {@code @Bind} field annotation (not in the served 8.8.1): marks a
 * field with the view id it is bound to. The binding itself is done by the hand-written
 * {@code _ViewBinding} classes, so nothing reads this annotation at run time.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    /** View id(s) of the bound view. */
    int[] value();
}
