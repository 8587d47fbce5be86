/*
 * Declares one static Logger reference that starts as null; the class has no methods.
 */
package DorneLor.solution;

import java.util.logging.Logger;

public class GameLogger {
    private static Logger logger = null;

}
