/**
 * The SOAP service SamplePdf.jws that OutputPdfClient calls: the reports that PaoReportsSample
 * builds, and Sample's print data, as PDF bytes.
 */
public class SamplePdf {
	private PaoReportsSample pdf = new PaoReportsSample();

	public byte[] getPrintData() {
		// A new Sample is built on each call. Passing true selects savePdfData over saveData.
		return new Sample().getPrintData(true);
	}

	public byte[] getBaisuu() {
		return pdf.getBaisuu();
	}

	public byte[] getAddressList() {
		return pdf.getAddressList();
	}

	public byte[] getMitsumori() {
		return pdf.getMitsumori();
	}
}
