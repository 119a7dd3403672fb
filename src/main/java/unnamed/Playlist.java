package unnamed;

/**
 * A playlist of the media store.
 */
public class Playlist {
    public final long id;
    public final String name;

    public Playlist(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
