/*
 * Treats the alpha of all of a ViewGroup's children as one Float property. The last value is kept
 * in a view tag, so get can read it back and set can apply it to each current child.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

public class ChildrenAlphaProperty extends Property {
    public final static Property<ViewGroup, Float> childrenAlphaProperty = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String id) {
        super(Float.class, id);
    }

    @Override
    public Object get(Object obj) {
        ViewGroup viewGroup = (ViewGroup) obj;
        Float property = (Float) viewGroup.getTag(2131296681);
        // Before any set, the tag is absent and get reports fully opaque 1f.
        return property != null ? property : 1f;
    }

    @Override
    public void set(Object obj, Object value) {
        ViewGroup viewGroup = (ViewGroup) obj;
        float alpha = (float) value;

        viewGroup.setTag(2131296681, alpha);

        // Only children present at set time are updated; views added later keep their own alpha
        // until the next set.
        for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
            viewGroup.getChildAt(i).setAlpha(alpha);
        }
    }
}
