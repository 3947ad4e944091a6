package unnamed;

/**
 * Creates a new AspectRatioCalculator on each call.
 */
public class AspectRatioFactory {

    public AspectRatioCalculator newCalculator(){
        return new AspectRatioCalculator();
    }

}
