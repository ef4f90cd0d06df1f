/*
 * Produces the English sample reports as PDF bytes through the pao.reports IReport engine,
 * returning null whenever a step throws. Every method follows the same order: get a report from
 * ReportCreater, load a .prepd layout, wrap each page's field writes in pageStart and pageEnd,
 * then call savePdfData once for the whole document. getPrintData and getMultipleOf10 print fixed
 * data. getZipList, getInvoice and getAdvertising each open their own JDBC connection to the local
 * en database, page through the query results, and close the statement and connection at the end.
 * Failures are printed to the console or as a stack trace instead of being thrown.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import pao.reports.IReport;
import pao.reports.ReportCreater;

/**************************************************************************
 * 
 * precord Sample Class for English version Web service
 * 
 * If there is an error, do not create a print data 
 */
public class SamplePdf_en {	
	//***** Sample of data part *****
	public byte[] getPrintData(){
		// Set only by the final savePdfData call, so any exception before it makes the method
		// return null.
		byte[] ret = null;		
		IReport report = ReportCreater.getReport();
		try {
			// Loaded before pageStart, so the page below is laid out from this definition.
			report.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/Simple.prepd");
			// Start Page
			report.pageStart();
			// Write data
			report.write("Barcode1", "123456789012");
			report.write("Barcode2", "123456789012");
			report.write("Barcode3", "123456789012");
			report.write("Barcode4", "123456789012");
			report.write("Barcode5", "123456789012");
			report.write("Barcode6", "123456789012");
			report.write("Barcode7", "123456789012");
			report.write("Text1", "Srting");
			report.write("Text2", "This report was created on the linux server(www.sample-vendor.example).\n:-)");
			// End Page
			report.pageEnd();
			// Convert to PDF data
			ret = report.savePdfData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}	
	//***** Sample of 10 multiples *****
	public byte[] getMultipleOf10(){
		byte[] ret = null;
		IReport report = ReportCreater.getReport();
		try {
			report.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/Programers.prepd");
			// page numbers the header label; line is the 1-based slot of the row within the
			// current page.
			int Page = 0;
			int Line = 0;
			for(int i = 0; i < 60; i++ ){
				// First and End of the page
				if( i % 15 == 0 ){
					// Start page
					report.pageStart();
					Page ++;
					Line = 0;
					// Writing page Header
					GregorianCalendar calendar = new GregorianCalendar();
					// Each page header gets the clock time at the moment its page starts.
					report.write("DateTime", calendar.getTime().toString());					
					String page = new StringBuffer("Page - ").append(Integer.toString(Page)).toString();
					report.write("Page", page);
				}
				Line ++;
				// Writing one line data
				report.write("LineNo", Integer.toString(i+1), Line);
				// The printed value is ten times the 1-based position; for example, i = 4 gives 5
				// and 50.
				report.write("MultiplesOf10",Integer.toString((i+1)*10), Line);
				report.write("HLine",Line);
				// End page
				if(( i + 1 ) % 15 == 0 ){
					// Ending on (i + 1) % 15 pairs each pageEnd with the pageStart made fourteen
					// iterations earlier.
					report.pageEnd();
				}
			}
			// Convert to PDF data
			ret = report.savePdfData();
		} catch (Exception e ){
			e.printStackTrace();
		}		
		return ret;
	}	
	//***** Sample of ZipCode list *****
	public byte[] getZipList(){
		byte[] ret = null;
		// Set JDBC
		String strDrv = "com.mysql.jdbc.Driver";
		String strDsn = "jdbc:MySQL://localhost:3306/en";
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		// Load JDBC Driver
		try {
			// A missing driver is only reported; getConnection then fails and conn stays null.
			Class.forName(strDrv);
		}
		catch (Exception e) {
			System.out.println(new StringBuffer("<P>Error: Failed to load mysql JDBC Driver<BR>").append(e.toString()).append("</P>").toString());
		}
		// Connect
		try {
			conn = DriverManager.getConnection(strDsn, "DB_USER", "DB_PASSWORD");
		}
		catch (Exception e) {
			System.out.println(new StringBuffer("<P>Error: Failed to connect JDBC<BR>").append(e.toString()).append("</P>").toString());
		}
		IReport report = ReportCreater.getReport();
		int page = 0; 
		// line starts past the 32-row limit so the first record opens page 1. page at 0 tells the
		// loop that no page is open yet to end.
		int line = 999; 
		GregorianCalendar calendar = new GregorianCalendar(); 
		// Set header date string
		String hDate = calendar.getTime().toString();
		try {
			stmt = conn.createStatement();
			// LIMIT 0, 1000 returns at most 1000 rows in ZipCode order. At 32 rows per page that
			// is at most 32 pages, with the last holding 8 rows.
			String str = "SELECT * FROM ZipCodes order by ZipCode limit 0, 1000";
			rs = stmt.executeQuery(str);
			report.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/ZipCodeRep1.prepd");
			while ( rs.next() ) {
				// Start and End of the page
				if( ++line > 32 ) {
					// End page
					if( page != 0 ) { report.pageEnd(); };
					// The counter is raised before the layout check, so ZipCodeRep2 takes effect
					// on page 6, from row 161, and stays loaded for all later pages.
					page ++;					
					// Start Page
					if( page == 6 ) {
						// Switch Definition-File from page 6
						report.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/ZipCodeRep2.prepd");
					}						
					report.pageStart();
					// Writing Header Information
					report.write("DateTime", hDate);					
					String str2 = new StringBuffer("Page-").append(Integer.toString(page)).toString();
					report.write("Page", str2);
					// Reset to 1 because the record that triggered the break prints as the first
					// line of the new page.
					line = 1;
				}
				// Print
				report.write("ZipCode",rs.getString("ZipCode"), line);
				report.write("City",rs.getString("City"), line);
				report.write("State",rs.getString("State"), line);
				report.write("HLine", line);
				if(page > 5 && line % 2 == 0 ) report.write("Hatch", line / 2);
			}
			// End Page
			report.pageEnd();
			// Convert PDF data
			ret = report.savePdfData();
		} catch (Exception e ){
			// ret is still null here, because savePdfData is the last statement in the try.
			System.out.println(new StringBuffer("<P>SELECT ERROR<BR>").append(e.toString()).append("</P>").toString());
		}
		// Close DB
		try {
			// Closing a null stmt or conn throws NullPointerException, which these empty catches
			// ignore.
			stmt.close();
		} catch (Exception e) { }
		try {
			conn.close();
		} catch (Exception e) { }
		return ret;
	}
	//***** Sample of Invoice *****
	public byte[] getInvoice(){
		byte[] ret = null;
		// Setting JDBC
		String strDrv = "com.mysql.jdbc.Driver";
		String strDsn = "jdbc:MySQL://localhost:3306/en";
		Connection conn = null;
		Statement stmt = null;
		Statement stmt2 = null;
		ResultSet rs = null;
		ResultSet rs2 = null;
		// Load JDBC Driver
		try {
			Class.forName(strDrv);
		}
		catch (Exception e) {
			System.out.println(new StringBuffer("<P>Error: Failed to Load JDBC Driver<BR>").append(e.toString()).append("</P>").toString());
		}
		//Connect
		try {
			conn = DriverManager.getConnection(strDsn, "DB_USER", "DB_PASSWORD");
		}
		catch (Exception e) {
			System.out.println(new StringBuffer("<P>Error: Failed to Connect JDBC<BR>").append(e.toString()).append("</P>").toString());
		}
		IReport report = ReportCreater.getReport();
		try {
			stmt = conn.createStatement();
			// Invoice headers are read in InvoiceNo order. Each one produces a cover page from
			// InvoiceCover followed by an invoice page from Invoice, so N headers give 2N pages.
			String str = "select * from InvoiceHeader ORDER BY InvoiceNo";
			rs = stmt.executeQuery(str);
			// Both layouts are reloaded inside the loop because cover and invoice pages alternate
			// for every header.
			while ( rs.next() ) {
				// Load Definition-Data of Cover Sheet
				report.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/InvoiceCover.prepd");
				// Start Page
				report.pageStart();
				// Write Header Information
				report.write("CustomerName",rs.getString("CustomerName"));
				report.write("Representative",rs.getString("Representative"));
				// End Page
				report.pageEnd();
				// Load Definition-Data of Invoice
				report.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/Invoice.prepd");
				report.pageStart();
				// Write Invoice Header Infomation
				report.write("InvoiceNo",rs.getString("InvoiceNo"));
				report.write("CustomerName",rs.getString("CustomerName"));
				report.write("Representative",rs.getString("Representative"));
				// Amounts use Japanese-locale integer formatting with thousands grouping, so 15000
				// prints as 15,000. A non-numeric column value makes format throw and loses the
				// whole document.
				NumberFormat nf = NumberFormat.getIntegerInstance(Locale.JAPAN);
				report.write("HeaderTotal",nf.format(rs.getObject("Total")));
				report.write("Tax",nf.format(rs.getObject("Tax")));
				// The footer repeats Total; Tax is written on its own.
				report.write("FooterTotal",nf.format(rs.getObject("Total")));
				// Make empty lines of the number of Detail
				for(int i = 0; i < 7; i++) {
					// Ten placeholder fields per slot are written with only a row index, which
					// places slots 1 to 7 before any detail values.
					report.write("ModelNumber_White",i+1);
					report.write("ModelName_White",i+1);
					report.write("Qty_White",i+1);
					report.write("UnitPrice_White",i+1);
					report.write("Amount_White",i+1);
					report.write("ModelNumber_Blue",i+1);
					report.write("ModelName_Blue",i+1);
					report.write("Qty_Blue",i+1);
					report.write("UnitPrice_Blue",i+1);
					report.write("Amount_Blue",i+1);
				}
				// Get data of Invoice Detail
				PreparedStatement pstmt = conn.prepareStatement("select * from InvoiceDetail WHERE InvoiceNo = ? ORDER BY LineNo");
				// stmt2 tracks the latest detail statement for the final close. Each one is
				// already closed at the end of its iteration.
				stmt2 = pstmt;
				// Binding the current InvoiceNo limits rs2 to this invoice's lines, in LineNo
				// order.
				pstmt.setString(1, rs.getString("InvoiceNo"));
				rs2 = pstmt.executeQuery();
				// Writing Detail Data
				for(int i = 0; rs2.next(); ) {
					// ++i puts the first detail line in slot 1, matching the first placeholder
					// row.
					report.write("ModelNumber",rs2.getString("ModelNumber"),++i);
					report.write("ModelName",rs2.getString("ModelName"),i);
					report.write("Qty",nf.format(rs2.getObject("Qty")),i);
					report.write("UnitPrice",nf.format(rs2.getObject("UnitPrice")),i);
					report.write("Amount",nf.format(rs2.getObject("Amount")),i);
				}
				// Closing the statement also closes rs2 before the next header.
				pstmt.close();
				// End Page
				report.pageEnd();
			}
			// Convert PDF Data
			ret = report.savePdfData();
		} catch (Exception e ){
			System.out.println(new StringBuffer("<P>SELECT Error<BR>").append(e.toString()).append("</P>").toString());
		}
		// Close DB
		try {
			// Cleanup exceptions are swallowed, so the method still returns whatever ret holds.
			stmt.close();
			stmt2.close();
		} catch (Exception e) { } 
		try {
			conn.close();
		}catch (Exception e) { }
		return ret;
	}
	//***** Sample of Advertising Leaflet *****
	public byte[] getAdvertising(){
		byte[] ret = null;
		// JDBC Definition
		String strDrv = "com.mysql.jdbc.Driver";
		String strDsn = "jdbc:MySQL://localhost:3306/en";
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		// Load JDBC Driver
		try {
			Class.forName(strDrv);
		}
		catch (Exception e) {
			System.out.println(new StringBuffer("<P>Error: Failed to load mysql JDBC Driver<BR>").append(e.toString()).append("</P>").toString());
		}
		// Connect
		try {
			conn = DriverManager.getConnection(strDsn, "DB_USER", "DB_PASSWORD");
		}
		catch (Exception e) {
			System.out.println(new StringBuffer("<P>Error: Failed to connect JDBC<BR>").append(e.toString()).append("</P>").toString());
		}
		IReport report = ReportCreater.getReport();
		try {
			stmt = conn.createStatement();
			// Each AdvertisingInfomation row becomes one page, all using the Advertising layout
			// loaded once below.
			String str = "SELECT * FROM AdvertisingInfomation";
			rs = stmt.executeQuery(str);
			// Load Definition-File of Leaflet
			report.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/Advertising.prepd");
			while ( rs.next() ) {
				// Start Page
				report.pageStart();
				// Write Data
				report.write("ProductName",rs.getString("ProductName"));
				report.write("Catchphrase",rs.getString("Catchphrase"));
				report.write("ItemCode",rs.getString("ItemCode"));
				// ItemCode supplies both the readable item code and the JAN field.
				report.write("JAN",rs.getString("ItemCode"));
				report.write("SalesComplaint",rs.getString("SalesComplaint"));
				report.write("Description",rs.getString("Description"));
				report.write("Price",rs.getString("Price"));
				// Write Images
				report.write("Image1","/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/" +rs.getString("image1"));
				// Image fields receive a full path built from the pao directory and the file name
				// stored in the row.
				report.write("Image2","/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/" +rs.getString("image2"));
				// Write QR
				report.write("QR",rs.getString("ProductName") + " " + rs.getString("Catchphrase"));
				// End Page
				report.pageEnd();
			}
			// Convert PDF Data
			ret = report.savePdfData();
		}
		catch (Exception e) {
			System.out.println(new StringBuffer("<P>SELECT Error<BR>").append(e.toString()).append("</P>").toString());
		}
		// Close DB
		try {
			stmt.close();
		} catch (Exception e) { }
		try {
			conn.close();
		}catch (Exception e) { }
		return ret;
	}
}
