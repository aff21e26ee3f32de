/*
 * Static helper that resolves a drawable name to its resource id at run time through the app's own
 * package.
 */
package app.util;

import android.content.Context;

public class ResourceUtil {

    // Id del drawable de la app con ese nombre, 0 si no existe
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
