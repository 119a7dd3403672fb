package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Holds the genres that GenreLoadTask loads with this context.
 */
public class GenreListHost {
    public final Context context;
    public ArrayList<Genre> genres = new ArrayList<>();

    public GenreListHost(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
