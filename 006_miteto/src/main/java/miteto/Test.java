/*
 * Two standalone checks: main prints thirty instants twelve minutes apart, both as Date.toString
 * and formatted in UT, while main1 tabulates Poisson probabilities and probability-weighted
 * counts, then summarises them with Stats1D.
 */
package miteto;

import com.obmevio.math.Stats1D;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.math3.distribution.PoissonDistribution;

public class Test {
    
    public static void main(String args[]) throws ParseException{
        System.out.println("Testing SimpleDateformat");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("UT"));
        Date start = df.parse("2026-07-17T22:11:19");
        // Being long, dt keeps i*dt in long arithmetic; the last step, i=29, lands 348 minutes
        // after the start.
        long dt = 12*60*1000; //   12 minutes
        for (int i=0; i< 30 ; i++){
            Date nd = new Date(i*dt+start.getTime());
            System.out.println(nd+"    "+df.format(nd));
        }
    }

    public static void main1(String args[]) {
        double lambda = 3.0;
        System.out.println("Testing PoissonDistribution and Stats1D\nlambda = " + lambda);
        // For lambda 3 this is (int)(3+10.39) = 13, so counts 0 to 12 are tabulated, about six
        // standard deviations above the mean.
        int max = (int) (lambda + 6 * Math.sqrt(lambda));
        PoissonDistribution pd = new PoissonDistribution(lambda);
        double[] vals = new double[max];
        double[] counts = new double[max];
        for (int i = 0; i < max; i++) {
            vals[i] = pd.probability(i);
            counts[i] = vals[i] * i;
            System.out.println("vals[" + i + "] = " + vals[i] + ",  counts[" + i + "] = " + counts[i]);
        }
        Stats1D stats = Stats1D.makeStats1D(counts);
        System.out.println(stats);
    }
}
