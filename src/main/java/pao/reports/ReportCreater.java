package pao.reports;

/**
 * The library's way in: every report starts here.
 */
public class ReportCreater {
	public static IReport getReport() {
		// Each call returns a new, empty report with no definition loaded.
		return new PmReport();
	}
}
