/*
 * Tests the IReport calls in the order they must be made: loadDefFile, pageStart, write, pageEnd,
 * then a save. The tests use the AllKinds.xml and Barcodes.xml resources. Saved data is parsed
 * with DOM and flattened by children() and values() into strings that are easy to compare. PDF
 * output is loaded with PDFBox, which strips its text and renders each page at PX pixels per
 * millimetre. The pages are then sampled at millimetre positions by rgb() and darkPixels(), and
 * assertXref checks the cross-reference table byte by byte.
 */
package pao.reports;

import static org.junit.Assert.*;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.PDFTextStripperByArea;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * What the library does through ReportCreater.getReport(): load, fill, save print data, save PDF,
 * barcodes.
 */
public class ReportTest {
	/** A 4x2 PNG, red on the left half and blue on the right. */
	private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAACCAIAAADwyuo0AAAAE0lEQVR4nGP4z8AARGDiPwMyBwBnsgf5Q2OaZwAAAABJRU5ErkJggg==";

	/** Render resolution: pixels per millimetre. */
	private static final float PX = 2f;

	/**
	 * A new folder for each test, removed afterwards, holds every file the tests write.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void loadDefFileReadsEveryKindAndRefusesBadFiles() throws Exception {
		IReport report = ReportCreater.getReport();
		// A page with no writes is enough for saveData to write out the whole definition.
		assertTrue(report.loadDefFile(resource("AllKinds.xml")));
		report.pageStart();
		report.pageEnd();
		List<String> kinds = new ArrayList<String>();
		// Each object becomes tag:Name. An object without a Name attribute yields "ArtText:",
		// because getAttribute returns an empty string for a missing attribute.
		for (Element e : children(xml(report.saveData()), "PrintObjects")) {
			kinds.add(e.getTagName() + ":" + e.getAttribute("Name"));
		}
		assertEquals("[Line:Rule, Square:Box, Circle:Ring, ArtText:, ArtText:Note, Barcode:Jan, Barcode:QR, Image:Photo, Text:]",
				kinds.toString());

		File malformed = tmp.newFile("malformed.xml");
		Files.write(malformed.toPath(), "<PrintDefine><PrintObjects>".getBytes("UTF-8"));
		// A missing file and an unterminated document must both throw. fail() throws an
		// AssertionError, which is an Error, so catch (Exception) does not swallow it.
		for (String path : new String[] { new File(tmp.getRoot(), "missing.xml").getPath(), malformed.getPath() }) {
			try {
				ReportCreater.getReport().loadDefFile(path);
				fail(path);
			} catch (Exception expected) {
			}
		}
	}

	@Test
	public void writeStoresEachFormAndRefusesUnknownNames() throws Exception {
		IReport report = ReportCreater.getReport();
		report.loadDefFile(resource("AllKinds.xml"));
		report.pageStart();
		report.write("Note", "memo");
		// The number is 1-based: index 3 is saved as Index 2 ("Rule 2 true x"), and the entries 0
		// and 1 that were never written are saved with Drawing false.
		report.write("Rule", "x", 3);
		// A number alone marks an entry as drawn with no text: 2 becomes "Box 1 true null".
		report.write("Box", 2);
		try {
			// An unknown name throws, and the page stays open for pageEnd.
			report.write("NoSuchName", "x");
			fail();
		} catch (Exception expected) {
		}
		report.pageEnd();
		// Values follow the definition's object order.
		assertEquals("[Rule 0 false null, Rule 1 false null, Rule 2 true x, Box 0 false null, Box 1 true null, Note 0 true memo]",
				values(xml(report.saveData())).toString());
	}

	@Test
	public void saveDataWritesDefinePagesAndValuesWithImagesInBase64() throws Exception {
		IReport report = fill();
		byte[] data = report.saveData();
		Document doc = xml(data);

		// fill() makes two pages from one loaded definition, hence a single PrintDefine.
		assertEquals(2, doc.getElementsByTagName("Page").getLength());
		assertEquals(1, doc.getElementsByTagName("PrintDefine").getLength());
		assertEquals("AllKinds", ((Element) doc.getElementsByTagName("PrintSetting").item(0)).getAttribute("Name"));
		// Photo index 1 was written as a file path. It is saved as the Base64 of the file's bytes,
		// which equals PNG because the file was decoded from it.
		assertTrue(values(doc).contains("Photo 0 true " + PNG));
		// values() turns the written line break into a space, so this shows that the break was
		// kept.
		assertTrue(values(doc).contains("Note 0 true 注意：表示 二行目"));
		// The & and < must be escaped in the output, or the parse above would fail.
		assertTrue(values(doc).contains("Note 0 true page two & <more>"));

		// What the definition sets is written out, to be read again.
		Map<String, Element> objects = new HashMap<String, Element>();
		for (Element e : children(doc, "PrintObjects")) {
			objects.put(e.getTagName() + ":" + e.getAttribute("Name"), e);
		}
		for (String name : new String[] { "Square:Box", "ArtText:", "Image:Photo" }) {
			assertEquals(name, "2", objects.get(name).getAttribute("Repeat"));
		}
		assertEquals("Thin", objects.get("Image:Photo").getAttribute("LineAttr"));
		assertEquals("3 M", objects.get("Barcode:QR").getAttribute("QrVersion") + " " + objects.get("Barcode:QR").getAttribute("QrErrCorrect"));
		for (Element e : children(doc, "PrintAttrs")) {
			objects.put(e.getTagName() + ":" + e.getAttribute("AttrName"), e);
		}
		assertEquals("1.5,2.0", objects.get("LineAttr:Dashed").getAttribute("Pattern"));

		File file = new File(tmp.getRoot(), "data.xml");
		// The file must hold exactly the bytes saveData returns.
		assertTrue(report.saveXMLFile(file.getPath()));
		assertArrayEquals(data, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void savePdfDrawsEveryPageWithTextShapesAndImages() throws Exception {
		IReport report = fill();
		byte[] pdf = report.savePdfData();
		// 595 x 421 points is 210 x 148.5 mm, since 210 * 72 / 25.4 ≈ 595.3.
		assertXref(pdf);

		try (PDDocument doc = Loader.loadPDF(pdf)) {
			assertEquals(2, doc.getNumberOfPages());
			assertEquals(595, doc.getPage(0).getMediaBox().getWidth(), 0.5);
			assertEquals(421, doc.getPage(0).getMediaBox().getHeight(), 0.5);
			String text = new PDFTextStripper().getText(doc);
			// fill() never writes this text or the SAMPLE text below, so both must come from the
			// definition itself.
			assertTrue(text, text.contains("見積書 & Estimate"));
			assertTrue(text, text.contains("注意：表示"));
			assertTrue(text, text.contains("page two"));
			assertTrue(text, text.contains("Reports.jar SAMPLE"));

			// PDF units are 1/72 inch, so a scale of PX * 25.4 / 72 ≈ 0.706 gives PX pixels per
			// millimetre: the 595-point width becomes about 420 px.
			BufferedImage page = new PDFRenderer(doc).renderImage(0, PX * 25.4f / 72);
			assertTrue(darkPixels(page, 90, 19, 20, 2) > 0);	// the line
			assertEquals(0xFFFF00, rgb(page, 30, 40));	// the square's fill
			// Still yellow where the circle lies, which shows that the circle adds no fill of its
			// own.
			assertEquals(0xFFFF00, rgb(page, 45, 40));	// under the circle, which has no fill
			assertEquals(0xFF0000, rgb(page, 15, 88));	// the file image, left half
			assertEquals(0x0000FF, rgb(page, 95, 88));	// the Base64 image, right half
		}
		File file = new File(tmp.getRoot(), "out.pdf");
		// savePdf must write the same bytes as savePdfData, and return false for a missing
		// directory instead of throwing.
		assertTrue(report.savePdf(file.getPath()));
		assertArrayEquals(pdf, Files.readAllBytes(file.toPath()));
		assertFalse(report.savePdf(new File(tmp.getRoot(), "no/such/dir.pdf").getPath()));

		// Object numbers from 1000 on are written without digit grouping.
		IReport many = ReportCreater.getReport();
		many.loadDefFile(resource("AllKinds.xml"));
		// Enough pages to take the object numbers past 1000.
		for (int i = 0; i < 500; i++) {
			many.pageStart();
			many.pageEnd();
		}
		assertXref(many.savePdfData());
	}

	@Test
	public void barcodesAreDrawnAndABadCodeIsLeftOut() throws Exception {
		IReport report = ReportCreater.getReport();
		report.loadDefFile(resource("Barcodes.xml"));
		report.pageStart();
		// BadJAN13 holds a letter and BadCode39 holds '#'; the other codes are valid for their
		// kinds.
		String[][] codes = { { "JAN13", "490123456789" }, { "BadJAN13", "49012345678A" }, { "JAN8", "4901234" },
				{ "ITF", "12345678" }, { "Code39", "CODE-39" }, { "NW7", "A12345B" }, { "Matrix2of5", "123456" },
				{ "NEC2of5", "654321" }, { "Post", "1060032-3-2-1" }, { "Code128", "ABC" }, { "BadCode39", "CODE#39" } };
		for (String[] code : codes) {
			report.write(code[0], code[1]);
		}
		report.pageEnd();

		try (PDDocument doc = Loader.loadPDF(report.savePdfData())) {
			BufferedImage page = new PDFRenderer(doc).renderImage(0, PX * 25.4f / 72);
			// Each box is x, y and width in millimetres and is scanned 3 mm tall; the area at
			// 110,10 is asserted below to have no dark pixel at all.
			int[][] boxes = { { 10, 10, 40 }, { 10, 40, 30 }, { 110, 40, 60 }, { 10, 70, 80 }, { 110, 70, 80 },
					{ 10, 100, 80 }, { 110, 100, 80 }, { 10, 130, 60 } };
			for (int[] box : boxes) {
				assertTrue(box[0] + "," + box[1], darkPixels(page, box[0], box[1], box[2], 3) > 0);
			}
			assertEquals(0, darkPixels(page, 110, 10, 40, 15));
			// Each barcode carries its SAMPLE mark over it.
			PDFTextStripperByArea area = new PDFTextStripperByArea();
			for (int[] box : boxes) {
				// The region is widened 10 mm to the left and right, starts 3 mm higher and is 15
				// mm tall. It is given in points, using mm * 72 / 25.4.
				area.addRegion(box[0] + "," + box[1], new Rectangle2D.Float((box[0] - 10) * 72 / 25.4f,
						(box[1] - 3) * 72 / 25.4f, (box[2] + 10) * 72 / 25.4f, 15 * 72 / 25.4f));
			}
			area.extractRegions(doc.getPage(0));
			for (int[] box : boxes) {
				assertTrue(box[0] + "," + box[1], area.getTextForRegion(box[0] + "," + box[1]).contains("SAMPLE"));
			}
			String text = new PDFTextStripper().getText(doc);
			// JAN13 prints its check digit, 4; Code128 has no drawer and keeps the placeholder.
			assertTrue(text, text.replace(" ", "").contains("4901234567894"));
			assertTrue(text, text.contains("バーコードは出力できません"));
		}
	}

	@Test
	public void aNewDefinitionStartsANewDefineAndPaperSize() throws Exception {
		// A definition whose setting has no name, before and after a named one.
		File unnamed = tmp.newFile("Unnamed.xml");
		// Removing the Name attribute gives a definition whose setting is unnamed.
		Files.write(unnamed.toPath(), Files.readString(new File(resource("AllKinds.xml")).toPath())
				.replace(" Name=\"AllKinds\"", "").getBytes("UTF-8"));
		IReport report = ReportCreater.getReport();
		for (String path : new String[] { unnamed.getPath(), resource("Barcodes.xml"), unnamed.getPath() }) {
			report.loadDefFile(path);
			report.pageStart();
			report.pageEnd();
		}
		// Each load starts a new PrintDefine, even when the first and third loads are the same
		// unnamed file.
		assertEquals(3, xml(report.saveData()).getElementsByTagName("PrintDefine").getLength());
		try (PDDocument doc = Loader.loadPDF(report.savePdfData())) {
			assertEquals(421, doc.getPage(0).getMediaBox().getHeight(), 0.5);
			// 842 points is twice 421, so the second page takes its paper from Barcodes.xml and
			// not from the previous definition.
			assertEquals(842, doc.getPage(1).getMediaBox().getHeight(), 0.5);
		}
	}

	/** Two pages of AllKinds: every object filled on the first, with the image as a file and as Base64. */
	private IReport fill() throws Exception {
		File png = tmp.newFile("photo.png");
		// Base64 here is the package's own class, not java.util.Base64.
		Files.write(png.toPath(), Base64.decode(PNG));
		IReport report = ReportCreater.getReport();
		report.loadDefFile(resource("AllKinds.xml"));
		report.pageStart();
		report.write("Rule", 1);
		report.write("Box", 1);
		report.write("Ring", 1);
		report.write("Note", "注意：表示\n二行目", 1);
		report.write("Jan", "490123456789");
		report.write("Photo", png.getPath(), 1);
		report.write("Photo", PNG, 2);
		report.pageEnd();
		report.pageStart();
		report.write("Note", "page two & <more>");
		report.write("Photo", "bm90IGFuIGltYWdl");	// not an image: only its frame is drawn
		report.pageEnd();
		return report;
	}

	private String resource(String name) throws Exception {
		// loadDefFile takes a path, so the resource URL is turned into a file path.
		return new File(getClass().getResource(name).toURI()).getPath();
	}

	private static Document xml(byte[] data) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(data));
	}

	private static List<Element> children(Document doc, String parent) {
		List<Element> list = new ArrayList<Element>();
		// Only the first element with that name is read; if there is none, item(0) is null and
		// this throws.
		NodeList nodes = doc.getElementsByTagName(parent).item(0).getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			// Skips the whitespace text nodes between elements.
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				list.add((Element) nodes.item(i));
			}
		}
		return list;
	}

	/** Each value as "name index drawing text", the text with its line breaks as spaces. */
	private static List<String> values(Document doc) {
		List<String> list = new ArrayList<String>();
		NodeList nodes = doc.getElementsByTagName("Value");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			list.add(e.getAttribute("Name") + " " + e.getAttribute("Index") + " " + e.getAttribute("Drawing") + " "
					+ e.getTextContent().trim().replace('\n', ' '));
		}
		return list;
	}

	/** The cross-reference table has an entry of 20 bytes per object, at the offset of its object. */
	private static void assertXref(byte[] pdf) throws Exception {
		String file = new String(pdf, "ISO-8859-1");
		// 9 is the length of "startxref"; the first number after it is the byte offset of the
		// table.
		int xref = Integer.parseInt(file.substring(file.lastIndexOf("startxref") + 9).trim().split("\\s+")[0]);
		// A limit of 3 gives "xref", the subsection header "0 N", and the rest of the table left
		// whole.
		String[] table = file.substring(xref).split("\r\n", 3);
		assertEquals("xref", table[0]);
		int count = Integer.parseInt(table[1].split(" ")[1]);
		// Starts at 1 because entry 0 is the head of the free list and is not an object.
		for (int i = 1; i < count; i++) {
			// Each entry is exactly 20 bytes: a 10-digit offset, a space, a 5-digit generation, a
			// space, 'n' and CRLF. So entry i starts at i * 20.
			String entry = table[2].substring(i * 20, i * 20 + 20);
			assertTrue(entry, entry.matches("\\d{10} 00000 n\r\n"));
			// Object i must begin exactly at the offset its entry gives.
			assertTrue(entry, file.startsWith(i + " 0 obj", Integer.parseInt(entry.substring(0, 10))));
		}
	}

	private static int rgb(BufferedImage page, float xMm, float yMm) {
		// The mask drops the alpha byte, so pixels compare as plain 0xRRGGBB.
		return page.getRGB(Math.round(xMm * PX), Math.round(yMm * PX)) & 0xFFFFFF;
	}

	private static int darkPixels(BufferedImage page, int xMm, int yMm, int widthMm, int heightMm) {
		int count = 0;
		// The start is rounded but the end is compared unrounded, so the end pixel is excluded.
		for (int x = Math.round(xMm * PX); x < (xMm + widthMm) * PX; x++) {
			for (int y = Math.round(yMm * PX); y < (yMm + heightMm) * PX; y++) {
				// Dark means both red and blue are below 0xA0. Yellow 0xFFFF00 fails on red and
				// blue 0x0000FF fails on blue, so only dark ink is counted.
				if ((page.getRGB(x, y) & 0xFF) < 0xA0 && (page.getRGB(x, y) >> 16 & 0xFF) < 0xA0) {
					count++;
				}
			}
		}
		return count;
	}
}
