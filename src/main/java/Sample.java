/*
 * Builds printable page data with the pao.reports IReport engine and returns it as a byte array,
 * or null when a step throws. Each public method gets a report from ReportCreater and loads a
 * layout definition file. It then repeats pageStart, a run of write calls into named layout
 * fields, and pageEnd, and finishes with one save call that turns all pages into bytes. Two
 * methods print fixed sample content. The other three read rows over JDBC from the local test
 * database and lay them out as a paged list, a cover-plus-detail pair of pages per quotation
 * header, or one leaflet page per row. Exceptions are caught and printed inside each method, so
 * callers must check for a null result.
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

public class Sample {	
	//***** データ部印字サンプル *****
	public byte[] getPrintData(){
		// Delegates with pdf set to false, so this public entry point returns saveData output
		// rather than savePdfData output.
		return getPrintData(false);
	}
	// SamplePdf answers the same page as PDF.
	byte[] getPrintData(boolean pdf){
		// Stays null unless every step up to the save succeeds, because the catch below only
		// prints the stack trace.
		byte[] ret = null;
		// レポートオブジェクトをコンテナから作る
		IReport paoRep = ReportCreater.getReport();
		try {
			// *************** BASEPATH ***************
			paoRep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/PaoRep1.xml");
			// ページ開始
			paoRep.pageStart();
			// データを流し込む
			paoRep.write("Barcode1","123456789012");
			// The seven barcode fields all receive the same twelve-digit string.
			paoRep.write("Barcode2","123456789012");
			paoRep.write("Barcode3","123456789012");
			paoRep.write("Barcode4","123456789012");
			paoRep.write("Barcode5","123456789012");
			paoRep.write("Barcode6","123456789012");
			paoRep.write("Barcode7","123456789012");
			paoRep.write("Text1","文字列");
			paoRep.write("Text2","これはWEBサーバー\n(www.sample-vendor.example)のAxisで作った\n印刷データですよ～ん♪");
			// ページ終了
			paoRep.pageEnd();
			// リクエストを印刷データに変換
			ret = pdf ? paoRep.savePdfData() : paoRep.saveData();
		// エラーがあればプリントデータをセットしない
		} catch (Exception e ){
			// The exception is printed and swallowed, so the caller sees a null result instead of
			// an exception.
			e.printStackTrace();
		}		
		return ret;
	}	
	//***** 10の倍数の表の印字サンプル *****
	public byte[] getBaisuu(){
		byte[] ret = null;
		// レポートオブジェクトをコンテナから作る
		IReport paoRep = ReportCreater.getReport();
		try {
			// *************** BASEPATH ***************
			paoRep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/Programers.xml");
			// Page numbers the header label; Line is the 1-based row slot on the current page,
			// passed as the last write argument.
			int Page = 0;
			int Line = 0;
			// Sixty values at 15 per page give exactly four pages: i of 0, 15, 30 and 45 open a
			// page, and i of 14, 29, 44 and 59 close one, so every pageStart has a matching
			// pageEnd. For i = 17 the page is 2, Line is 3, and the row shows 18 and 180.
			for(int i = 0; i < 60; i++ ){
				// 最初とページ終りの盆書きを作成
				if( i % 15 == 0 ){
					// ページ開始
					paoRep.pageStart();
					Page ++;
					Line = 0;
					// ページヘッダデータ
					GregorianCalendar calendar = new GregorianCalendar();
					// The timestamp is read when each page starts, so headers on different pages
					// can show different times.
					paoRep.write("DateTime", calendar.getTime().toString());					
					String page = new StringBuffer("Page - ").append(Integer.toString(Page)).toString();
					paoRep.write("Page", page);
				}
				// 一行のデータ印刷
				Line ++;
				paoRep.write("LineNo", Integer.toString(i+1), Line);
				paoRep.write("10Baisu",Integer.toString((i+1)*10), Line);
				// 水平線の描画
				paoRep.write("HLine",Line);
				// ページ終了
				if(( i + 1 ) % 15 == 0 ){
					paoRep.pageEnd();
				}
			}
			// リクエストを印刷データに変換
			ret = paoRep.saveData();
		} catch (Exception e ){
			e.printStackTrace();
		}		
		return ret;
	}	
	//***** 付録ＤＢのAddressListをレポートする
	public byte[] getAddressList(){
		byte[] ret = null;
		// JDBC用定義
		String strDrv = "com.mysql.jdbc.Driver";
		String strDsn = "jdbc:MySQL://localhost:3306/test";
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		// ＪＤＢＣドライバーロード
		try {
			// Loading the driver class makes it available to DriverManager. A failure is only
			// printed, and the getConnection call below then fails too.
			Class.forName(strDrv);
		}
		catch (Exception e) {
			System.out.println(
				new StringBuffer("<P>JDBC ドライバーロードエラー<BR>").append(e.toString()).append("</P>").toString());
		}
		// Connect
		try {
			// If this fails, conn stays null, createStatement below throws, and the method returns
			// null through the outer catch.
			conn = DriverManager.getConnection(strDsn, "DB_USER", "DB_PASSWORD");
		}
		catch (Exception e) {
			System.out.println(
				new StringBuffer("<P>JDBC 接続エラー<BR>").append(e.toString()).append("</P>").toString());
		}
		// レポートオブジェクト作成
		IReport paoRep = ReportCreater.getReport();
		int Page = 0; 
		// Starting above the 32-row limit makes the first record open page 1 with its header.
		int Line = 999; 
		// The date string is taken once, so every page header shows the same time.
		GregorianCalendar calendar = new GregorianCalendar(); 
		// 表示すべきヘッダー日付を得る
		String hDate = calendar.getTime().toString();
		try {
			stmt = conn.createStatement();
			String str = "SELECT * FROM PostTable";
			rs = stmt.executeQuery(str);
			paoRep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/AddrRep1.xml");
			// Each page holds 32 rows. The 33rd increment of Line closes the current page, except
			// while Page is still 0 and no page is open. It then opens the next page and resets
			// Line to 1 for the record that caused the break.
			while ( rs.next() ) {
				// 表終わり又は最初のヘッダーを描く
				if( ++Line > 32 ) {
					// ページとじ
					if( Page != 0 ) { paoRep.pageEnd(); };
					Page ++;
					// ６ページ目から定義ファイルを切り替える
					if( Page == 6 ) {
						// Page 6 begins with row 161 (5 pages × 32 rows). From that point the
						// AddrRep2 layout is used for every later page.
						paoRep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/AddrRep2.xml");
					}						
					// ページ開始
					paoRep.pageStart();
					// ページヘッダデータ
					paoRep.write("DateTime", hDate);					
					String page = new StringBuffer("Page-").append(Integer.toString(Page)).toString();
					paoRep.write("Page", page);
					Line = 1;
				}
				// 一行のデータ印刷
				paoRep.write("ZipCode",rs.getString("zip_code"), Line);
				paoRep.write("Area",rs.getString("area"), Line);
				paoRep.write("Address",rs.getString("address"), Line);
				paoRep.write("HLine", Line);
				if(Page > 5 && Line % 2 == 0 ) paoRep.write("Hatch", Line / 2);
			}
			// ページ終了
			paoRep.pageEnd();
			// リクエストを印刷データに変換
			ret = paoRep.saveData();
		} catch (Exception e ){
			// Any SQL or report failure lands here with ret still null, since saveData is the last
			// statement in the try.
			System.out.println(
				new StringBuffer("<P>SELECTえらー<BR>").append(e.toString()).append("</P>").toString());
		}		
		// 開放
		try {
			// Close failures are ignored, including the NullPointerException thrown when stmt or
			// conn was never created.
			stmt.close();
		} catch (Exception e) { }
		try {
			conn.close();
		} catch (Exception e) { }
		return ret;
	}
	//***** 付録ＤＢのMitsumoriをレポートする
	public byte[] getMitsumori(){
		byte[] ret = null;
		// JDBC用定義
		String strDrv = "com.mysql.jdbc.Driver";
		String strDsn = "jdbc:MySQL://localhost:3306/test";
		Connection conn = null;
		Statement stmt = null;
		Statement stmt2 = null;
		ResultSet rs = null;
		ResultSet rs2 = null;
		// ＪＤＢＣドライバーロード
		try {
			Class.forName(strDrv);
		}
		catch (Exception e) {
			System.out.println(
				new StringBuffer("<P>JDBC ドライバーロードエラー<BR>").append(e.toString()).append("</P>").toString());
		}
		// Connect
		try {
			conn = DriverManager.getConnection(strDsn, "DB_USER", "DB_PASSWORD");
		}
		catch (Exception e) {
			System.out.println(
				new StringBuffer("<P>JDBC 接続エラー<BR>").append(e.toString()).append("</P>").toString());
		}
		// レポートオブジェクト作成
		IReport paoRep = ReportCreater.getReport();
		try {
			// MitsumoriHeaderからレコードセットを得る
			stmt = conn.createStatement();
			// Headers come in m_no order. Each one yields two pages in turn: a cover from
			// MitsuRep1, then a detail page from MitsuRep2, so N headers give 2N pages.
			String str = "select * from MitsumoriHeader ORDER BY m_no";
			rs = stmt.executeQuery(str);
			while ( rs.next() ) {
				// 表紙レポートにヘッダーデータを流し込む
				// 定義ファイルロード
				paoRep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/MitsuRep1.xml");
				// ページ開始
				paoRep.pageStart();
				// ヘッダーデータ印刷
				paoRep.write("お客様名",rs.getString("customer"));
				paoRep.write("担当者名",rs.getString("t_name"));
				// ページ終了
				paoRep.pageEnd();
				// 明細レポートにヘッダーと明細データを流し込む
				paoRep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/MitsuRep2.xml");
				// ページ開始
				paoRep.pageStart();
				// ヘッダーデータ印刷
				paoRep.write("見積番号",rs.getString("m_no"));
				paoRep.write("お客様名",rs.getString("customer"));
				paoRep.write("担当者名",rs.getString("t_name"));
				paoRep.write("見積日",rs.getString("m_date"));
				// Japanese integer formatting groups by thousands, so 1234567 prints as 1,234,567.
				// The column value must be a Number, or format throws and the whole document is
				// lost.
				NumberFormat nf = NumberFormat.getIntegerInstance(Locale.JAPAN);
				paoRep.write("ヘッダ合計",nf.format(rs.getObject("ttl_mny")));
				paoRep.write("消費税額",nf.format(rs.getObject("tax_mny")));
				// The footer total reuses ttl_mny, the same value as the header total.
				paoRep.write("フッタ合計",nf.format(rs.getObject("ttl_mny")));
				// 明細数分の空行を作っておく
				for(int i = 0; i < 7; i++) {
					// Slots 1 to 7 of the white and blue row fields are written with only a row
					// index and no value, so all seven slots are placed before any detail data.
					paoRep.write("品番白",i+1);
					paoRep.write("数量白",i+1);
					paoRep.write("単価白",i+1);
					paoRep.write("金額白",i+1);
					paoRep.write("品番青",i+1);
					paoRep.write("品名青",i+1);
					paoRep.write("数量青",i+1);
					paoRep.write("単価青",i+1);
					paoRep.write("金額青",i+1);
				}
				// 明細データのレコードセットを得る
				PreparedStatement pstmt = conn.prepareStatement("select * from MitsumoriDetail WHERE m_no = ? ORDER BY line_no");
				// stmt2 keeps only the latest detail statement for the cleanup block. Each
				// statement is also closed at the end of its own iteration.
				stmt2 = pstmt;
				// Binding the current header's m_no limits rs2 to that quotation's lines, in
				// line_no order.
				pstmt.setString(1, rs.getString("m_no"));
				rs2 = pstmt.executeQuery();
				// すべての明細データをデータ部に流し込む
				for(int i = 0; rs2.next(); ) {
					// The pre-increment numbers detail rows from 1 to line up with the blank
					// slots; the following writes reuse the same i.
					paoRep.write("品番",rs2.getString("s_no"),++i);
					paoRep.write("品名",rs2.getString("s_name"),i);
					paoRep.write("数量",nf.format(rs2.getObject("amount")),i);
					paoRep.write("単価",nf.format(rs2.getObject("unit_price")),i);
					paoRep.write("金額",nf.format(rs2.getObject("sum_mny")),i);
				}
				// Closing the statement also closes rs2 before the next header row.
				pstmt.close();
				// ページ終了
				paoRep.pageEnd();
			}
			// リクエストを印刷データに変換
			ret = paoRep.saveData();
		} catch (Exception e ){
			System.out.println(
				new StringBuffer("<P>SELECTえらー<BR>").append(e.toString()).append("</P>").toString());
		}		
		// 開放
		try {
			stmt.close();
			stmt2.close();
		} catch (Exception e) { } 
		try {
			conn.close();
		}catch (Exception e) { }
		return ret;
	}
	//***** 付録ＤＢのKoukokuをレポートする
	public byte[] getKoukoku(){
		byte[] ret = null;
		// JDBC用定義
		String strDrv = "com.mysql.jdbc.Driver";
		String strDsn = "jdbc:MySQL://localhost:3306/test";
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		// ＪＤＢＣドライバーロード
		try {
			Class.forName(strDrv);
		}
		catch (Exception e) {
			System.out.println(
				new StringBuffer("<P>JDBC ドライバーロードエラー<BR>").append(e.toString()).append("</P>").toString());
		}
		// Connect
		try {
			conn = DriverManager.getConnection(strDsn, "DB_USER", "DB_PASSWORD");
		}
		catch (Exception e) {
			System.out.println(
				new StringBuffer("<P>JDBC 接続エラー<BR>").append(e.toString()).append("</P>").toString());
		}
		// レポートオブジェクト作成
		IReport paoRep = ReportCreater.getReport();
		try {
			stmt = conn.createStatement();
			String str = "SELECT * FROM Koukoku";
			rs = stmt.executeQuery(str);
			// The lettered and numbered println calls only trace progress on the console and do
			// not change the output.
			System.out.println("AAAAA");
			// The leaflet layout is loaded once and reused for every row.
			paoRep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/KoukokuRep.xml");
			System.out.println("BBBBB");
			// Each Koukoku row becomes exactly one page.
			while ( rs.next() ) {
				// ページ開始
				paoRep.pageStart();
				System.out.println("CCCCC");
				// 一行のデータ印刷
				paoRep.write("製品名",rs.getString("s_name"));
				paoRep.write("キャッチフレーズ",rs.getString("catch"));
				paoRep.write("商品コード",rs.getString("s_code"));
				// s_code feeds both the product code text and the JAN code field.
				paoRep.write("JANコード",rs.getString("s_code"));
				paoRep.write("売り文句",rs.getString("uri_monku"));
				paoRep.write("説明",rs.getString("setsumei"));
				paoRep.write("価格",rs.getString("kakaku"));
				// 画像イメージの書き込み
				System.out.println("DDDDD " + rs.getString("img1"));
				// The img columns hold file names, so each image field gets the pao directory path
				// with that name appended.
				paoRep.write("画像1","/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/" +rs.getString("img1"));
				System.out.println("EEEEE");
				paoRep.write("画像2","/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/" +rs.getString("img2"));
				System.out.println("11111");
				// QR書き込み
				paoRep.write("QR",rs.getString("s_name") + " " + rs.getString("catch"));
				System.out.println("22222");
				// ページ終了
				paoRep.pageEnd();
			}
			// リクエストを印刷データに変換
			ret = paoRep.saveData();
		}
		catch (Exception e) {
			System.out.println(
				new StringBuffer("<P>SELECTえらー<BR>").append(e.toString()).append("</P>").toString());
		}
		// 開放
		try {
			stmt.close();
		} catch (Exception e) { }
		try {
			conn.close();
		}catch (Exception e) { }
		return ret;
	}
}
