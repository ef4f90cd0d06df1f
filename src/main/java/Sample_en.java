/*
 * Builds sample report documents as byte arrays through an IReport obtained from ReportCreater.
 * Each method follows the same call order: loadDefFile, then pageStart, write for named fields
 * (some with a row index), and pageEnd for each page, and finally saveData. Three methods fill
 * fields from MySQL tables read over JDBC, and two use literal or computed values. Errors are
 * caught and printed, and the method then returns null because b is set only by the final saveData
 * call.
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

/*
   例データ作成のためのクラス。
*/

public class Sample_en {

  /*
  定義ファイル:Simple.prepd　サンプル
  */
  public byte[] getPrintData() {

    byte[] b = null;
    IReport rep = ReportCreater.getReport();

	  try {
      rep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/Simple.prepd");
      rep.pageStart();
      // All seven barcode fields receive the same twelve-digit string, and how each is drawn comes
      // from the definition file.
      rep.write("Barcode1","123456789012");
      rep.write("Barcode2","123456789012");
      rep.write("Barcode3","123456789012");
      rep.write("Barcode4","123456789012");
      rep.write("Barcode5","123456789012");
      rep.write("Barcode6","123456789012");
      rep.write("Barcode7","123456789012");
      rep.write("Text1","Srting");
      rep.write("Text2","This report was created on the linux server(www.sample-host.example).\n:-)");
      rep.pageEnd();
      // saveData comes after the only pageEnd, so a failure anywhere earlier leaves b null for the
      // caller.
      b = rep.saveData();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return b;

  }


  /*
  定義ファイル:Programers.prepd　スタッツ例
  プログラマの為の、10倍数表など
   */
  public byte[] getMultipleOf10() {

    byte[] b = null;
    IReport rep = ReportCreater.getReport();

    try{

    rep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/Programers.prepd");

    int page = 0; 
    int idx = 0;
    // Sixty rows at fifteen per page give four pages: i of 0, 15, 30 and 45 opens a page and
    // resets idx, and i of 14, 29, 44 and 59 closes it.
    for(int i=0;i<60;i++){
      if(i%15 == 0) {
      rep.pageStart();
      page++;
      idx = 0;
      // The timestamp is taken as each page opens, so every page shows its own creation time.
      rep.write("DateTime",new GregorianCalendar().getTime().toString());
      rep.write("Page","Page - "+Integer.toString(page));
      }
      idx++;
      rep.write("LineNo",Integer.toString(i+1),idx);
      // idx is the row slot within the page, 1 to 15; for example i=4 writes LineNo "5" and
      // MultiplesOf10 "50" into slot 5.
      rep.write("MultiplesOf10",Integer.toString((i+1)*10),idx);
      // HLine is written with only a row index and no text value.
      rep.write("HLine",idx);
      if((i+1)%15 == 0) rep.pageEnd();
    }
    b = rep.saveData();
    }catch (Exception e){
      e.printStackTrace();
    }
    return b;
  }


  /*
  定義ファイル:ZipCodeRep1.prepd
  定義ファイル:ZipCodeRep2.prepd
  ZipCodesテーブル SELECT、定義ファイル更新の例
  データ取得には　mysql　を使用しています。
  */
  public byte[] getZipList() {

    byte[] b = null;

    // ドライバの読み込み
    String DRIVER = "com.mysql.jdbc.Driver";
    // DB接続文字列
    String CONNECTION = "jdbc:MySQL://localhost:3306/en";
// 接続コネクション
    Connection con = null;
// SQLクエリの送信、結果受け取り用オブジェクト
    Statement st = null;
    ResultSet rs = null;
    try {
      // A driver load failure is only printed, and execution goes on to the connection attempt.
      Class.forName(DRIVER);
    } catch (Exception e) {
      System.out.println("<P>Error: Failed to load mysql JDBC Driver<BR>" + e.toString() + "</P>");
    }


    try {
      // If this fails, con stays null, the createStatement call below throws, that try prints
      // SELECT ERROR, and null is returned.
      con = DriverManager.getConnection(CONNECTION, "db_user", "db_password");
    } catch (Exception e) {
      System.out.println("<P>Error: Failed to connect JDBC<BR>" + e.toString() + "</P>");
    }

    IReport rep = ReportCreater.getReport();

    int page = 0; 
    // Starting above 32 makes the first row open page 1; because page is still 0, no pageEnd is
    // issued beforehand.
    int idx = 999;
    // Taken once, so every page of this report carries the same DateTime.
    String dateTime = new GregorianCalendar().getTime().toString();

	  try {
	    // SQLクエリの送信
	    st = con.createStatement();
	    rs = st.executeQuery("SELECT * FROM ZipCodes");
      rep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/ZipCodeRep1.prepd");
	    while(rs.next()){

        idx++;
        // Each page holds 32 rows: row 33 closes page 1 and opens page 2 with idx reset to 1.
        if(idx>32){
          if(page!=0) rep.pageEnd();
          page++;
          // The second layout is loaded only when page becomes 6, that is from row 161 onward, and
          // it stays in effect for all later pages.
          if(page == 6)rep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/ZipCodeRep2.prepd");
          rep.pageStart();
          rep.write("DateTime",dateTime);
          rep.write("Page","Page-"+Integer.toString(page));
          idx = 1;
          }

        rep.write("ZipCode",rs.getString("ZipCode"),idx);
        rep.write("City",rs.getString("City"),idx);
        rep.write("State",rs.getString("State"),idx);
        rep.write("HLine",idx);
        // On pages 6 and later, each even row writes Hatch at idx/2, so rows 2, 4, …, 32 map to
        // Hatch slots 1 to 16.
        if(page>5 && idx%2==0) rep.write("Hatch",idx/2);

        }
      rep.pageEnd();
      b = rep.saveData();
      }catch (Exception e){
	      System.out.println("<P>SELECT ERROR<BR>" + e.toString() + "</P>");
      }

    // Close errors are ignored, including a null st or con left by an earlier failure.
    try{st.close();}catch(Exception e){}
    try{con.close();}catch(Exception e){}

    return b;
  }


  /*
　定義ファイル:Invoice.prepd
　定義ファイル:InvoiceCover.prepd
　請求書・納品書の例
　ヘッダとデータ部はテーブルを分けています
  */
  public byte[] getInvoice() {

    byte[] b = null;

    String DRIVER = "com.mysql.jdbc.Driver";
    String CONNECTION = "jdbc:MySQL://localhost:3306/en";
    Connection con = null;
    Statement st = null;
    PreparedStatement st2 = null;
    ResultSet rs = null,rs2=null;

    try {
      Class.forName(DRIVER);
    } catch (Exception e) {
      System.out.println("<P>Error: Failed to Load JDBC Driver<BR>" + e.toString() + "</P>");
    }


    try {
      con = DriverManager.getConnection(CONNECTION, "db_user", "db_password");
    } catch (Exception e) {
      System.out.println("<P>Error: Failed to Connect JDBC<BR>" + e.toString() + "</P>");
    }

    IReport rep = ReportCreater.getReport();
    try {

      st = con.createStatement();
      // Headers are read in InvoiceNo order, and each one produces a cover page followed by an
      // invoice page.
      rs = st.executeQuery("select * from InvoiceHeader ORDER BY InvoiceNo");

      while(rs.next()){

        // The cover and invoice layouts alternate, so each definition file is loaded again before
        // the page that uses it.
        rep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/InvoiceCover.prepd");
        rep.pageStart();
        rep.write("CustomerName",rs.getString("CustomerName"));
        rep.write("Representative",rs.getString("Representative"));
        rep.pageEnd();
          
          rep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/Invoice.prepd");
          rep.pageStart();
          rep.write("InvoiceNo",rs.getString("InvoiceNo"));
          rep.write("CustomerName",rs.getString("CustomerName"));
          rep.write("Representative",rs.getString("Representative"));
          // Integer format with Japanese grouping; for example, 1234567 becomes "1,234,567".
          NumberFormat numfmt = NumberFormat.getIntegerInstance(Locale.JAPAN);
          // The same Total column fills both HeaderTotal and FooterTotal.
          rep.write("HeaderTotal",numfmt.format(rs.getObject("Total")));
          rep.write("Tax",numfmt.format(rs.getObject("Tax")));
          rep.write("FooterTotal",numfmt.format(rs.getObject("Total")));

          // Slots 1 to 7 of every White and Blue field are written with an index only, before any
          // detail line is filled.
          for(int idx=0;idx<7;idx++){
            rep.write("ModelNumber_White",idx+1);
            rep.write("ModelName_White",idx+1);
            rep.write("Qty_White",idx+1);
            rep.write("UnitPrice_White",idx+1);
            rep.write("Amount_White",idx+1);
            rep.write("ModelNumber_Blue",idx+1);
            rep.write("ModelName_Blue",idx+1);
            rep.write("Qty_Blue",idx+1);
            rep.write("UnitPrice_Blue",idx+1);
            rep.write("Amount_Blue",idx+1);
          }

          int idx = 0;
          
           // The detail query is bound to the current header's InvoiceNo, and its rows fill slots
           // from 1 upward in LineNo order.
           st2 = con.prepareStatement("select * from InvoiceDetail WHERE InvoiceNo = ? ORDER BY LineNo");
           st2.setString(1,rs.getString("InvoiceNo"));
           rs2 = st2.executeQuery();

          while(rs2.next()){

            idx++;

          rep.write("ModelNumber",rs2.getString("ModelNumber"),idx);
          rep.write("ModelName",rs2.getString("ModelName"),idx);
          rep.write("Qty",numfmt.format(rs2.getObject("Qty")),idx);
          rep.write("UnitPrice",numfmt.format(rs2.getObject("UnitPrice")),idx);
          rep.write("Amount",numfmt.format(rs2.getObject("Amount")),idx);
          }
          // The statement is closed on each pass before the next invoice prepares a new one.
          st2.close();
          rep.pageEnd();
        }
          
      b = rep.saveData();
    }catch (Exception e){
	      System.out.println("<P>SELECT Error<BR>" + e.toString() + "</P>");
    }

    try{st.close();st2.close();}catch(Exception e){}
    try{con.close();}catch(Exception e){}

    return b;
  }

  /*
  広告用の定義ファイル　サンプル
  */

  public byte[] getAdvertising() {

    byte[] b = null;

    String DRIVER = "com.mysql.jdbc.Driver";
    String CONNECTION = "jdbc:MySQL://localhost:3306/en";
    Connection con = null;
    Statement st = null;
    ResultSet rs = null;
    try {
      Class.forName(DRIVER);
    } catch (Exception e) {
      System.out.println("<P>Error: Failed to load mysql JDBC Driver<BR>" + e.toString() + "</P>");
    }


    try {
      con = DriverManager.getConnection(CONNECTION, "db_user", "db_password");
    } catch (Exception e) {
      System.out.println("<P>Error: Failed to connect JDBC<BR>" + e.toString() + "</P>");
    }

    IReport rep = ReportCreater.getReport();

	  try {
	    st = con.createStatement();
	    rs = st.executeQuery("SELECT * FROM AdvertisingInfomation");
        // A single layout is loaded once, and each advertising row becomes its own page.
        rep.loadDefFile("/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/Advertising.prepd");
	    while(rs.next()){

          rep.pageStart();
          rep.write("ProductName",rs.getString("ProductName"));
          rep.write("Catchphrase",rs.getString("Catchphrase"));
          rep.write("ItemCode",rs.getString("ItemCode"));
          // JAN is filled from the ItemCode column, the same value written to ItemCode.
          rep.write("JAN",rs.getString("ItemCode"));
          rep.write("SalesComplaint",rs.getString("SalesComplaint"));
          rep.write("Description",rs.getString("Description"));
          rep.write("Price",rs.getString("Price"));

          // The image columns hold file names, which are appended to a fixed directory path.
          rep.write("Image1","/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/"+rs.getString("image1"));
          rep.write("Image2","/usr/local/tomcat/webapps/axis/WEB-INF/classes/pao/"+rs.getString("image2"));

          // The QR field gets the product name and catchphrase joined by a single space.
          rep.write("QR",rs.getString("ProductName")+" "+rs.getString("Catchphrase"));

          rep.pageEnd();

        }
          
          b = rep.saveData();
      }catch (Exception e){
	      System.out.println("<P>SELECT Error<BR>" + e.toString() + "</P>");
      }

    try{st.close();}catch(Exception e){}
    try{con.close();}catch(Exception e){}

    return b;
  }
  

}
