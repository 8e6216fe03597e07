/*
 * A callback through which Playstore reports whether a different store version was found.
 */
package miravex.bollywoodmoviequiz;

public interface WScallVErsionListerner {
   boolean onGetResponse(Boolean available);
}
