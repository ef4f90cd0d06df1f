/*
 * Serves one of three generated PDF reports over HTTP, chosen by the type request parameter, and
 * streams the bytes back. Each generator fills a report from a layout definition file through
 * IReport: pageStart, then write calls that set named fields, optionally at a row index, then
 * pageEnd, and finally savePdfData for the whole document. getBaisuu needs no database, while
 * getAddressList and getMitsumori read MySQL tables over JDBC and close their statement and
 * connection afterwards. A generator failure is printed and yields null, which doGet turns into a
 * NullPointerException instead of a response.
 */
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import pao.reports.IReport;
import pao.reports.ReportCreater;

public class PaoReportsSample extends HttpServlet {
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)
	                                   throws ServletException, IOException {
		
		String type = request.getParameter("type");
		
		byte [] buf = null;

		// A missing or unknown type, including null, falls back to the same report as Baisuu.
		if("Baisuu".equals(type)){
			// 10倍サンプル
			buf = this.getBaisuu();
		}else if("Zip".equals(type)){
			// 住所録サンプル
			buf = this.getAddressList();
		}else if("Mitsumori".equals(type)){
			// 見積サンプル
			buf = this.getMitsumori();
		}else {
			// デフォルト
			buf = this.getBaisuu();
		}
		
		// A generator returns null only after it has caught and printed an exception.
		if (buf == null) throw new NullPointerException("ヌル");
		
		// bufはバイト配列でpdfファイル全体を含んだもの
		// ファイル名はsample.pdfとしています

		response.setContentType("application/octet-stream");
		response.setHeader("Content-disposition", "attachment; filename=\"sample.pdf\"");
		response.setContentLength(buf.length);
		response.setHeader("Expires", "0");
		response.setHeader("Cache-Control", "must-revalidate, post-check=0,pre-check=0");

		// These later setContentType and setHeader calls replace the earlier values, so the client
		// receives application/pdf marked inline rather than the attachment header set above.
		response.setContentType("application/pdf;charset=Windows-31J");
		
		response.setHeader("Content-disposition", "inline;");
		response.setContentLength(buf.length);

		ServletOutputStream output = response.getOutputStream();
		output.write(buf);
        output.close();
		
	}
	
	public byte [] getBaisuu(){
		
		byte [] ret = null;
		
		IReport paoRep = ReportCreater.getReport();
			
		try {
			paoRep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/Programers.xml");
		
			int page = 0;
			int line = 0;
		
			// Fifteen rows per page over 60 rows gives four pages: i = 0, 15, 30, 45 start a page,
			// i = 14, 29, 44, 59 end it, and line runs 1 to 15 on each.
			for(int i = 0; i < 60; i++){
				if(i % 15 == 0){
					paoRep.pageStart();
					page ++;
					line = 0;
					
					GregorianCalendar cal = new GregorianCalendar();
					paoRep.write("DateTime", cal.getTime().toString());
					paoRep.write("Page", "Page - " + Integer.toString(page));						
				}
		
				line ++;
				paoRep.write("LineNo", Integer.toString(i+1), line);
				// Each row shows its 1-based number and ten times it, so row 7 prints 70.
				paoRep.write("10Baisu", Integer.toString((i+1)*10), line);
		
				paoRep.write("HLine", line);
				if((i + 1) % 15 == 0) paoRep.pageEnd();
			}
		
			ret = paoRep.savePdfData();
        }catch(Exception e){
			e.printStackTrace();
		}		
		return ret;
	}
	
	public byte [] getAddressList(){

		byte [] ret = null;

		String drv = "com.mysql.jdbc.Driver";
		String dsn = "jdbc:MySQL://localhost:3306/test";
		Connection cn = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			Class.forName(drv);
		}catch (java.lang.Exception e){
			System.out.println("<P>JDBC ドライバロードエラー<BR>" + e.toString() + "</P>");
		}
		try{
			cn = DriverManager.getConnection(dsn, "report_user", "YOUR_DB_PASSWORD");
		}catch (Exception e){
			System.out.println("<P>JDBC 接続エラー<BR>" + e.toString() + "</P>");
		}

		IReport paoRep = ReportCreater.getReport();
			
		int page = 0;
		// Starting above 32 makes the first row open page 1, and the page != 0 check keeps pageEnd
		// from running before any page has started.
		int line = 999;
		GregorianCalendar cal = new GregorianCalendar();
		String hDate = cal.getTime().toString();
		
		try{
			// If the connection failed, cn is null and the resulting exception is caught below, so
			// ret stays null.
			st = cn.createStatement();
			String sql = "SELECT * FROM PostTable";
			rs = st.executeQuery(sql);
			
			paoRep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/AddrRep3.xml");
			
			while (rs.next()){
				
				if(++line > 32){
					
					if(page != 0) paoRep.pageEnd();
					page++;
				
					// From page 6 on, the layout switches to AddrRep4.xml, loaded just before that
					// page starts.
					if(page == 6){
						paoRep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/AddrRep4.xml");
					}

					paoRep.pageStart();
					paoRep.write("DateTime", hDate);
					paoRep.write("Page", "Page-" + Integer.toString(page));
					
					line = 1;
					
				}

				paoRep.write("ZipCode",rs.getString("zip_code"),line);
				paoRep.write("Area",rs.getString("area"),line);
				paoRep.write("Address",rs.getString("address"),line);
				paoRep.write("HLine", line);
				if(page > 5 && line % 2 == 0) paoRep.write("Hatch", line / 2);
			}

			paoRep.pageEnd();
			ret = paoRep.savePdfData();
	
		} catch (Exception e){
			System.out.println("<P>SELECTえらー<BR>" + e.toString() + "</P>");
		}
		
		// Each close has its own empty catch, so a null or failed statement does not stop the
		// connection from closing.
		try{
			st.close();
		} catch (Exception e) {
		}
			
		try {
			cn.close();
		}catch (Exception e){
		}
			
		return ret;
		
	}

	public byte [] getMitsumori(){

		byte [] ret = null;

		String drv = "com.mysql.jdbc.Driver";
		String dsn = "jdbc:MySQL://localhost:3306/test";
		Connection cn = null;
		Statement st = null;
		PreparedStatement st2 = null;
		ResultSet rs = null;
		ResultSet rs2 = null;

		try {
			Class.forName(drv);
		}catch (java.lang.Exception e){
			System.out.println("<P>JDBC ドライバロードエラー<BR>" + e.toString() + "</P>");
		}
		try{
			cn = DriverManager.getConnection(dsn, "report_user", "YOUR_DB_PASSWORD");
		}catch (Exception e){
			System.out.println("<P>JDBC 接続エラー<BR>" + e.toString() + "</P>");
		}
		
		IReport paoRep = ReportCreater.getReport();
						
		try{
			st = cn.createStatement();
			String sql = "select * from MitsumoriHeader ORDER BY m_no";
			rs = st.executeQuery(sql);

			// Each header row yields two pages: a short one from MitsuRep3.xml with the customer
			// and t_name values, then the detail page from MitsuRep4.xml.
			while(rs.next()){

				paoRep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/MitsuRep3.xml");
				paoRep.pageStart();

				paoRep.write("お客様名", rs.getString("customer"));
				paoRep.write("担当者名", rs.getString("t_name"));

				paoRep.pageEnd();

				paoRep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/MitsuRep4.xml");
				paoRep.pageStart();

				paoRep.write("見積番号", rs.getString("m_no"));
				paoRep.write("お客様名", rs.getString("customer"));
				paoRep.write("担当者名", rs.getString("t_name"));
				paoRep.write("見積日", rs.getString("m_date"));

				// Integer format with Japanese digit grouping, so 1234567 is written as 1,234,567.
				NumberFormat formatter = NumberFormat.getIntegerInstance(Locale.JAPAN);

				paoRep.write("ヘッダ合計", formatter.format(rs.getObject("ttl_mny")));
				paoRep.write("消費税額", formatter.format(rs.getObject("tax_mny")));
				paoRep.write("フッタ合計", formatter.format(rs.getObject("ttl_mny")));

				// Rows 1 to 7 of every 白 and 青 field receive the two-argument write form also used
				// for HLine, before any detail row is written.
				for(int i = 0; i < 7; i++){
					paoRep.write("品番白", i + 1);
					paoRep.write("数量白", i + 1);
					paoRep.write("単価白", i + 1);
					paoRep.write("金額白", i + 1);
					paoRep.write("品番青", i + 1);
					paoRep.write("品名青", i + 1);
					paoRep.write("数量青", i + 1);
					paoRep.write("単価青", i + 1);
					paoRep.write("金額青", i + 1);
				}

				sql = "select * from MitsumoriDetail WHERE m_no = ? ORDER BY line_no";
				st2 = cn.prepareStatement(sql);
				st2.setString(1, rs.getString("m_no"));

				rs2 = st2.executeQuery();

				// Detail rows take row indexes from 1 in line_no order.
				int i = 0;
				while(rs2.next()){
					i++;
					paoRep.write("品番", rs2.getString("s_no"),i);
					paoRep.write("品名", rs2.getString("s_name"),i);
					paoRep.write("数量", formatter.format(rs2.getObject("amount")),i);
					paoRep.write("単価", formatter.format(rs2.getObject("unit_price")),i);
					paoRep.write("金額", formatter.format(rs2.getObject("sum_mny")),i);
				}
				// Closed per header row, since a new statement is prepared for the next one.
				st2.close();

				paoRep.pageEnd();

			}

			ret = paoRep.savePdfData();	
		} catch (Exception e){
			System.out.println("<P>SELECTえらー<BR>" + e.toString() + "</P>");
		}

		// st2 is null when no header row was read; the empty catch absorbs that, and st has
		// already been closed by then.
		try{
			st.close();
			st2.close();
		} catch (Exception e) {
		}

		try {
			cn.close();
		}catch (Exception e){
		}

		return ret;
	}
	
}
