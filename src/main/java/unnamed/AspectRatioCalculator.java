/*
 * Returns width divided by height capped at 1, for example 720×1280 gives 0.5625, or 0 if either
 * side is not positive.
 */
package unnamed;

public class AspectRatioCalculator {

    public float ratio(int width, int height){
        float result  = (height > 0 && width > 0) ?((float) width/height) : 0;

        if(result > 1) {
            result = 1;
        }
        return result;
    }
}
