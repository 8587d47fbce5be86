package DorneLor.solution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Self-play and the genetic search's entities, joined as GeneticAlgorithm joins them.
 */
class GameTest {

    @Test
    void selfPlayEndsWithPlayer1sStoreLessPlayer2s() throws Exception {
        final MyGameEngine engine = new MyGameEngine(
                MyAgent.createGameAgentWithRandomWeights(MyAgent.Approach.ABMM),
                MyAgent.createGameAgentWithRandomWeights(MyAgent.Approach.ABMM));
        // The search scores with NewEvaluator, not the weights, so every such game is the same:
        // player2 swaps after the opening move 2 and player1 ends on North with 50 to 48.
        assertEquals(2, engine.playGame());
    }

    @Test
    void entitiesTallyGamesSortStrongestLastAndAverageTheirWeights() throws Exception {
        final GenerationEntity winner = new GenerationEntity();
        final GenerationEntity loser = new GenerationEntity();
        winner.playGame(loser);
        assertEquals(1, winner.wins);
        assertEquals(0, winner.losses);
        assertEquals(0, loser.wins);
        assertEquals(1, loser.losses);

        final GenerationEntity middle = new GenerationEntity();
        middle.wins = 1;
        middle.losses = 1;
        final List<GenerationEntity> entities = new ArrayList<>(List.of(winner, middle, loser));
        Collections.sort(entities);
        assertEquals(List.of(loser, middle, winner), entities);

        final GenerationEntity child = GenerationEntity.createFromParents(
                new GenerationEntity(new ArrayList<>(Arrays.asList(0.0, 0.5, 1.0, 0.25, 0.0, 1.0))),
                new GenerationEntity(new ArrayList<>(Arrays.asList(1.0, 0.5, 0.0, 0.75, 0.5, 0.0))));
        assertTrue(child.toString().contains("weights: [0.5, 0.5, 0.5, 0.5, 0.25, 0.5]"), child.toString());
    }
}
