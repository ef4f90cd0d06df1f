/*
 * Integration tests against a server that must already be running at the base address; none of
 * them starts it. The servlet is fetched over HTTP and its body is checked as PDF text. The SOAP
 * services go through call(), which returns the operation's bytes, read either as UTF-8 XML or as
 * PDF through pdfText. The Swing client's listener is run directly, while a second thread polls
 * for its confirm dialog and answers it.
 */
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

/**
 * The samples as deployed by bin/start-server.sh: the servlet, the four SOAP services
 * and the Swing client, each answering the rows of the samples' databases.
 */
public class SamplesIT {
	/**
	 * Every request URL is this prefix plus a servlet path or a service file name.
	 */
	private static final String BASE = "http://localhost:8080/axis/";

	@Test
	public void servletAnswersEachReportAsPdf() throws Exception {
		// Each pair is a type parameter and a string its PDF must contain. The empty type is
		// expected to give a PDF that also contains the page text "Page - 4".
		String[][] cases = { { "Baisuu", "Page - 4" }, { "Zip", "丸の内3丁目200番地" }, { "Mitsumori", "デスクライト" },
				{ "", "Page - 4" } };
		for (String[] c : cases) {
			HttpURLConnection http = (HttpURLConnection) new URL(BASE + "PaoReportsSample?type=" + c[0]).openConnection();
			// Status and content type are checked before the body is read, so an error page fails
			// here rather than as a PDF that cannot be parsed.
			assertEquals(200, http.getResponseCode());
			assertTrue(http.getContentType().startsWith("application/pdf"));
			try (InputStream in = http.getInputStream()) {
				// The type is the assertion message, so a failure names the report that lacked its
				// text.
				assertTrue(c[0], pdfText(in.readAllBytes()).contains(c[1]));
			}
		}
	}

	@Test
	public void sampleAnswersPrintData() throws Exception {
		assertXml("Sample.jws", "getPrintData", "文字列");
		assertXml("Sample.jws", "getBaisuu", ">600</Value>");
		// assertXml requires every string it is given, so this also checks the Name attribute in
		// the answer.
		assertXml("Sample.jws", "getAddressList", "丸の内3丁目200番地", "Name=\"AddrRep2\"");
		assertXml("Sample.jws", "getMitsumori", "デスクライト", "132,000");
		// Each row's two images, embedded as Base64 PNG.
		assertXml("Sample.jws", "getKoukoku", "保温マグカップ", "Type=\"Image\" Index=\"0\" Drawing=\"true\" >\niVBORw0KGgo");
	}

	@Test
	public void sampleEnAnswersPrintData() throws Exception {
		assertXml("Sample_en.jws", "getPrintData", "Srting");
		assertXml("Sample_en.jws", "getMultipleOf10", ">600</Value>");
		assertXml("Sample_en.jws", "getZipList", "88200", "Name=\"ZipCodeRep2\"");
		assertXml("Sample_en.jws", "getInvoice", "Desk lamp", "132,000");
		assertXml("Sample_en.jws", "getAdvertising", "Thermal Mug", "iVBORw0KGgo");
	}

	@Test
	public void samplePdfEnAnswersPdf() throws Exception {
		// For PDF answers only the extracted text is compared, so the expected strings are plain
		// values such as "600", not markup such as ">600</Value>".
		assertPdf("SamplePdf_en.jws", "getPrintData", "Srting");
		assertPdf("SamplePdf_en.jws", "getMultipleOf10", "600");
		assertPdf("SamplePdf_en.jws", "getZipList", "88200");
		assertPdf("SamplePdf_en.jws", "getInvoice", "Desk lamp");
		assertPdf("SamplePdf_en.jws", "getAdvertising", "Thermal Mug");
	}

	@Test
	public void samplePdfAnswersPdf() throws Exception {
		assertPdf("SamplePdf.jws", "getPrintData", "文字列");
		assertPdf("SamplePdf.jws", "getBaisuu", "Page - 4");
		assertPdf("SamplePdf.jws", "getAddressList", "丸の内3丁目200番地");
		assertPdf("SamplePdf.jws", "getMitsumori", "有限会社テスト工業");
	}

	@Test
	public void outputPdfClientWritesTheChosenReport() throws Exception {
		// Deleted first so that a file left from an earlier run cannot make the final read pass;
		// delete() just returns false when there is no file.
		File pdf = new File("Sample.PDF");
		pdf.delete();
		OutputPdfClient client = new OutputPdfClient("Output Pdf Client Sample");
		// optEstimate is static, so selecting it here is what the listener reads when it runs.
		OutputPdfClient.optEstimate.setSelected(true);
		// This thread will be inside actionPerformed while the dialog is up, so the answer has to
		// come from another thread started beforehand.
		Thread answer = new Thread(() -> answerConfirmDialog(JOptionPane.NO_OPTION));
		answer.start();
		// Called with a null event, so this works only while the listener does not use its event
		// argument.
		client.new OutputPdfListener().actionPerformed(null);
		// The poller gives up after 600 polls of 100 ms, about 60 s. A thread still alive one
		// second after the listener returns therefore never saw a dialog open and close.
		answer.join(1000);
		assertFalse("the confirm dialog was not shown", answer.isAlive());
		assertTrue(pdfText(Files.readAllBytes(pdf.toPath())).contains("デスクライト"));
	}

	/** Answers the dialog that shows, again until it closes: it clears its value once shown. */
	private static void answerConfirmDialog(int value) {
		// Once any dialog has been seen, this stays true. The loop returns only after a dialog has
		// appeared and none is showing any more.
		boolean answered = false;
		for (int i = 0; i < 600; i++) {
			boolean showing = false;
			for (Window window : Window.getWindows()) {
				// Every showing JDialog is taken to hold a JOptionPane as the first component of
				// its content pane; any other dialog makes the cast throw.
				if (window instanceof JDialog && window.isShowing()) {
					JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					// Swing components are not thread-safe, so the value is set on the event
					// thread through invokeLater rather than from this polling thread.
					SwingUtilities.invokeLater(() -> pane.setValue(value));
					showing = answered = true;
				}
			}
			if (answered && !showing) {
				return;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Calls the operation as OutputPdfClient does. */
	private static byte[] call(String service, String method) throws Exception {
		// A new Service and Call are made for each request, so no endpoint or operation setting
		// carries over between calls.
		Call call = (Call) new Service().createCall();
		call.setTargetEndpointAddress(new URL(BASE + service));
		call.setOperationName(new QName("http://www.sample-server.example:8080/", method));
		// Every operation is called with no arguments and must return a byte array; any other
		// result type makes this cast throw.
		byte[] answer = (byte[]) call.invoke(new Object[0]);
		assertNotNull(service + " " + method, answer);
		return answer;
	}

	private static void assertXml(String service, String method, String... expected) throws Exception {
		// Decoded as UTF-8 so that the Japanese expected strings can match.
		String xml = new String(call(service, method), "UTF-8");
		for (String e : expected) {
			assertTrue(method + ": " + e, xml.contains(e));
		}
	}

	private static void assertPdf(String service, String method, String expected) throws Exception {
		// The method name is the message, so a failure shows which operation's PDF lacked the
		// text.
		assertTrue(method, pdfText(call(service, method)).contains(expected));
	}

	private static String pdfText(byte[] pdf) throws Exception {
		// try-with-resources closes the document after its text has been extracted.
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			return new PDFTextStripper().getText(doc);
		}
	}
}
