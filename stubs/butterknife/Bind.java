// Stand-in for ButterKnife 7.x's field annotation butterknife.Bind (8.8.1 has none); the binding itself is
// done by the committed *_ViewBinding classes.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int value();
}
