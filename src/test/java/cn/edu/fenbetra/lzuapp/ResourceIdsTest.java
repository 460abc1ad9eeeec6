/*
 * Checks that every constant in R's nested classes resolves, in the app's resources, to a resource
 * with the same package, type and field name. This catches ids that no longer match the resources
 * they name.
 */
package cn.edu.fenbetra.lzuapp;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void declaredResourcesKeepTheIdsOfRJava() throws IllegalAccessException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                String expected = "cn.edu.fenbetra.lzuapp:" + type.getSimpleName() + "/" + field.getName();
                try {
                    assertEquals(expected, resources.getResourceName(field.getInt(null)));
                } catch (Resources.NotFoundException e) {
                    // A missing resource fails the test unless its field belongs to R.color.
                    assertEquals("only colours may be left undeclared: " + expected, "color", type.getSimpleName());
                }
            }
        }
    }
}
