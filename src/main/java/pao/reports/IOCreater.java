/*
 * Static factory methods for output and input implementations: XML and PDF writers that target a
 * file path or an in-memory stream, plus readers for definitions and data.
 */
package pao.reports;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class IOCreater {
	static IPrintOutput createXml(String pathFileName){
		return new PmDataOutput(pathFileName);
	}
	static IPrintOutput createXml(ByteArrayOutputStream bas){
		return new PmDataOutput(bas);
	}
	static IPrintOutput createPdf(String pathFileName){
		try {
			FileOutputStream  fs=new FileOutputStream(pathFileName);
			return new PmPdfOutput(fs);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}	
		// Reached only when the file cannot be opened, so callers then receive null.
		return null;
	}
	static IPrintOutput createPdf(ByteArrayOutputStream bas){
		return new PmPdfOutput(bas);
	}
	static IPrintDefineInput createDefineInput(){
		return new PmDefineInput();
	}
	static IPrintDataInput createDataInput(){
		return new PmDataInput();
	}
}
