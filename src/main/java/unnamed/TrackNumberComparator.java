package unnamed;

import java.util.Comparator;

/**
 * Orders tracks by their track number.
 */
public class TrackNumberComparator implements Comparator<Track> {
    @Override
    public int compare(Track a, Track b) {
        return Integer.compare(a.trackNumber, b.trackNumber);
    }
}
