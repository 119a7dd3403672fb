package unnamed;

/**
 * One music track of the media store, as MediaQuery reads it.
 */
public class Track {
    public long id;
    public String name;
    public String artist;
    public String album;
    public long albumId;
    public String path;
    public int duration;
    public int trackNumber;
}
