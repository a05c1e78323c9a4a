package rbo.emamhasan.ir;

/**
 * Holds the process globals of every module. Each activity's create reaches
 * initializeProcessGlobals by reflection; the globals are set once per process.
 */
public class main {
private static boolean processGlobalsRun = false;
/**
 * The flag is set before the globals run, so a module that throws is not run again.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        aval._process_globals();
		        search._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
}
