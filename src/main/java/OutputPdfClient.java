/*
 * Shows a small Swing window where the user picks one of four report kinds and presses a button to
 * fetch a PDF from an Axis SOAP service. The constructor puts the radio buttons in one group and
 * stores them in static fields, and the inner listener reads those fields on each click to choose
 * the remote operation name. The listener writes the returned bytes to Sample.PDF in the working
 * directory, asks for confirmation, and on any answer but No opens the file with a browser
 * executable at a fixed Windows path.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class OutputPdfClient extends JFrame{
	
	/**
	 * Static so the inner listener can read them; each new frame replaces them, so the last
	 * constructed window's buttons are the ones consulted.
	 */
	static JRadioButton optSimpleData = null;
	static JRadioButton optMultiple10= null;
	static JRadioButton optAddressList= null;
	static JRadioButton optEstimate= null;

	public static void main(String [] args){
		OutputPdfClient sample = new OutputPdfClient("Output Pdf Client Sample");
		sample.addWindowListener(new WindowAdapter(){
				                    public void windowClosing(WindowEvent e) {
				                    	System.exit(0);
				                    }
				                });
		sample.setVisible(true);		
	}
	public OutputPdfClient(String title){
		this.setTitle(title);
		this.setBounds(0, 0, 500, 100);
		JButton btn = new JButton("Output PDF");
		optSimpleData = new JRadioButton("Simple Print Data", true);
		optMultiple10 = new JRadioButton("Multiple Of 10");
		optAddressList = new JRadioButton("Address List");
		optEstimate = new JRadioButton("Estimate");
		// One group makes the choices exclusive, and with Simple Print Data preselected exactly
		// one is selected at each click.
		ButtonGroup group = new ButtonGroup();
		group.add(optSimpleData);
		group.add(optMultiple10);
		group.add(optAddressList);
		group.add(optEstimate);
		
		JPanel p = new JPanel();
		this.getContentPane().add(p);
		p.add(optSimpleData);
		p.add(optMultiple10);
		p.add(optAddressList);
		p.add(optEstimate);
		p.add(btn);
		this.getContentPane().add(p, java.awt.BorderLayout.CENTER);
		btn.addActionListener(new OutputPdfListener());
		this.setBackground(Color.WHITE);
	}
	// ボタンが押されると呼ばれる
	public class OutputPdfListener implements ActionListener{
		
		public void actionPerformed(ActionEvent e){
			try {
				String endpoint = "http://www.sample-server.example:8080/axis/SamplePdf.jws";
				Service service = new Service();
				// A new Service and Call are built on every click, so nothing carries over between
				// presses.
				Call call = (Call)service.createCall();

				call.setTargetEndpointAddress( new java.net.URL(endpoint) );
				
				String methodName = "getPrintData";

				// The first selected button in this order wins; the initial name stays if none
				// matches.
				if(optSimpleData.isSelected()){
					methodName = "getPrintData";
				}else if(optMultiple10.isSelected()){
					methodName = "getBaisuu";
				}else if(optAddressList.isSelected()){
					methodName = "getAddressList";
				}else if(optEstimate.isSelected()){
					methodName = "getMitsumori";
				}

				
				call.setOperationName(new QName("http://www.sample-server.example:8080/", methodName));
				
				// The operation takes no parameters; a reply that is not a byte array fails the
				// cast and lands in the outer catch.
				byte [] pdfB = (byte[])call.invoke(new Object[] { });

				// pdfデータを実ファイルに出力
				try (DataOutputStream dos 
						= new DataOutputStream(new FileOutputStream("Sample.PDF"))) {
					dos.write(pdfB);
				}catch(Exception ex){
					// A write failure is printed, and no dialog claims the file was written.
					ex.printStackTrace();
					return;
				}
				
				// 確認ダイアログ
				int ret = JOptionPane.showConfirmDialog(OutputPdfClient.this,
						 "PDFファイルを「Sample.PDF」という名前でカレントディレクトリに出力しました。\n WindowsでIEをご利用の方は、IEでPDFを表示しますので「はい」をクリックしてください。\nそれ以外の方は、「いいえ」をクリックしてください。", "PDF出力確認",
						 JOptionPane.YES_NO_OPTION);

				// いいえが選択されたら終了
				if (ret == JOptionPane.NO_OPTION)return;

				// Only No stops before this step, so closing the dialog also reaches it. new
				// File(".").getAbsoluteFile() is the working directory plus ".", so its parent is
				// the directory itself: for C:\work the path is C:\work\. and the parent C:\work.
				File fileParentDirectory = new File(".").getAbsoluteFile().getParentFile();

				Runtime.getRuntime().exec("C:\\Program Files\\Internet Explorer\\IEXPLORE.EXE file://" 
						+ fileParentDirectory.getAbsolutePath() +  "/Sample.PDF");

			} catch(Exception ex) {
				// Failures in building the call, the remote invocation or starting the browser end
				// here with only a console message.
				System.err.println("エラーです。\n" + ex.toString());
			}
						
		}	
	}
}
