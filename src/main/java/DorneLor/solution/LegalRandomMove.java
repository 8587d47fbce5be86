/*
 * Picks uniformly at random among the holes on our side that hold seeds, using a generator seeded
 * from the current time.
 */
package DorneLor.solution;

import DorneLor.Board;
import DorneLor.Side;

import java.util.Random;
import java.util.stream.IntStream;

public class LegalRandomMove implements AIApproach {
    private final Random random = new Random(System.currentTimeMillis());

    @Override
    public int findBestSolution(Board board, Side mySide) {
        final int[] holesWithSeeds = IntStream.rangeClosed(1, board.getNoOfHoles())
                .filter( hole -> board.getSeeds(mySide, hole) > 0 )
                .toArray();
        
        // An empty array, with no seeds on our side, makes nextInt(0) throw
        // IllegalArgumentException.
        return holesWithSeeds[random.nextInt(holesWithSeeds.length)];
    }
}
