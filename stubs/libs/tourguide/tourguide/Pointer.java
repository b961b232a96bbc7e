// Stand-in for the TourGuide library (tourguide.tourguide.Pointer).
package tourguide.tourguide;

/** The pulsing pointer over a highlighted view; the app passes none, so it has no settings here. */
public class Pointer {
}
