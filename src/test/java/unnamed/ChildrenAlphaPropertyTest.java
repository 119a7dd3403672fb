/*
 * Checks ChildrenAlphaProperty on a view group. With no value set, get reads 1. set gives the
 * value to the children present at that moment, not to children added later or to the group
 * itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChildrenAlphaPropertyTest {

    @Test
    public void unsetGroupReadsOpaqueAndSetReachesOnlyPresentChildren() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        View present = new View(group.getContext());
        group.addView(present);
        assertEquals(1f, ChildrenAlphaProperty.childrenAlphaProperty.get(group), 0f);

        ChildrenAlphaProperty.childrenAlphaProperty.set(group, 0.25f);
        View later = new View(group.getContext());
        group.addView(later);

        assertEquals(0.25f, ChildrenAlphaProperty.childrenAlphaProperty.get(group), 0f);
        assertEquals(0.25f, present.getAlpha(), 0f);
        // A child added after set keeps its own alpha of 1.
        assertEquals(1f, later.getAlpha(), 0f);
        assertEquals(1f, group.getAlpha(), 0f);
    }
}
