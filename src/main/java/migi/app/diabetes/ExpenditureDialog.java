/*
 * Shows one saved expense read-only in a dialog, and can export it as a spreadsheet and send it
 * with its photos. The caller passes the record in through setExpendituredata before show().
 * onCreate then fills the header fields, adds one item row per comma-separated item and loads
 * thumbnails into three image slots. The send button writes Expreport.xls under FolderPath from
 * the arrays and text views that onCreate filled, then builds a send intent carrying the report
 * and the snapshot files. Bitmaps decoded in onCreate stay in myBitmap until the dismiss listener
 * recycles them.
 */
package migi.app.diabetes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExpenditureDialog extends Dialog
{
	public String FileName;
	Context context;
	TextView title,paymode,place,note,date;
	Button cancel,send;
	LinearLayout parent;
	private ExpencesProperties exp;
	LayoutInflater inflater;
	private ImageView[] mImages;
	ScrollView scrollView;
	String expitem,expqty,expamount;
	/**
	 * These arrays are filled only when the item string holds a comma. Otherwise they stay null
	 * and the single-item strings expitem, expqty and expamount are used instead. CreateXlsFile
	 * tells the two cases apart by checking expQty.
	 */
	String[] expItem,expQty,expAmount,image_path;
	/**
	 * There is one slot per ImageView. An entry stays null for a snapshot path marked "no" or one
	 * that fails to decode, and the dismiss listener skips null entries.
	 */
	Bitmap[] myBitmap = null;
	/**
	 * The report folder on external storage. The send button's existence check and SendEmail
	 * rebuild the same path from this field.
	 */
	public String FolderPath = Environment.getExternalStorageDirectory()+"/Diabetes Tracker";
	OnDismissListener dismissListener = new OnDismissListener()
	{
		@Override
		public void onDismiss(DialogInterface dialog) 
		{
			System.out.println("on dismiss listener");
			// This frees the pixel memory of the thumbnails once the dialog closes. A recycled
			// bitmap can no longer be drawn, so each new dialog must decode its own.
			for (int k=0;k<myBitmap.length;k++)
			{
				if(myBitmap[k]!=null)
				   myBitmap[k].recycle();
			}
		}
	};
	public ExpenditureDialog(Context context, int theme) 
	{
	   super(context, theme);
	   this.context=context;
	   // Both arrays are sized three to match the three ImageViews looked up in onCreate.
	   mImages = new ImageView[3];
	   myBitmap = new Bitmap[3];
	   this.setOnDismissListener(dismissListener);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	   super.onCreate(savedInstanceState);
	   // This has to come before setContentView, because window features can only be requested
	   // before content is added.
	   this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	   setContentView(R.layout.expendituredialog_new);
	   inflater = getLayoutInflater();
	   
	   scrollView=(ScrollView)findViewById(R.id.scrollView1);
	   send=(Button)findViewById(R.id.expdsendbutton);
	   cancel=(Button)findViewById(R.id.expndcanbutton);
	   
	   title=(TextView)findViewById(R.id.TextView_title);
	   paymode=(TextView)findViewById(R.id.TextView_paymode);
	   place=(TextView)findViewById(R.id.TextView_place);
	   note=(TextView)findViewById(R.id.TextView_note);
	   date=(TextView)findViewById(R.id.TextView_date);
	   
	   mImages[0] = (ImageView)findViewById(R.id.ImageView_1);
	   mImages[1] = (ImageView)findViewById(R.id.ImageView_2);
	   mImages[2] = (ImageView)findViewById(R.id.ImageView_3);
	   mImages[0].setDrawingCacheEnabled(false);
	   mImages[1].setDrawingCacheEnabled(false);
	   mImages[2].setDrawingCacheEnabled(false);
	   
	   parent=(LinearLayout)findViewById(R.id.LinearLayoutParentexp);
	   send.setOnClickListener(new View.OnClickListener()
	   {
		@Override
		public void onClick(View v) 
		{
			// The export goes to external storage. The email is only attempted when the report
			// file was written.
			if (Utility.isSdCardPresent()) 
			{
				try
				{
					CreateXlsFile();
				} catch (WriteException e)
				{
					e.printStackTrace();
				}
				if (new File(FolderPath,"Expreport.xls").isFile())
			    	SendEmail();
			}
			else
			{
				Toast.makeText(context, "No SD card", Toast.LENGTH_SHORT).show();
			}	
		}
	   });
	   
	   cancel.setOnClickListener(new View.OnClickListener() 
	   {
		@Override
		public void onClick(View v) 
		{
			dismiss();
		}
	   });
	   
	  
	   
	   // exp must already be set through setExpendituredata, because show() runs onCreate and
	   // every field below reads from it.
	   title.setText(exp.getExp_title());
	   // A pay mode of 0 shows as Cash and any other value as Card. CreateXlsFile later copies
	   // this label into the sheet.
	   if(exp.getExp_mode()==0)
		   paymode.setText("Cash");
	   else
		   paymode.setText("Card");
	   place.setText(exp.getExp_place());
	   note.setText(exp.getExp_note());
	   
	   // The stored month is zero-based, so one is added. Day 5 with stored month 2 reads 5/3/
	   // followed by the year under the DD/MM setting, and 3/5/ otherwise.
	   if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) 
			date.setText(exp.getExp_date()+"/"+(exp.getExp_month()+1)+"/"+exp.getExp_year());
		else
			date.setText((exp.getExp_month()+1)+"/"+exp.getExp_date()+"/"+exp.getExp_year());
	   
	   // Items, quantities and amounts are parallel comma-separated lists, and the loop walks
	   // expItem. For "Tea,Milk" with "1,2" and "10,20", two rows are added: Tea 1 10 and Milk 2
	   // 20.
	   if(exp.getExp_itm().contains(","))
	   {
		   expItem = exp.getExp_itm().split(",");
		   expQty = exp.getExp_qty().split(",");
		   expAmount = exp.getExp_amt().split(",");
		
		   for (int i = 0; i < expItem.length; i++)
		   {
			   // Each row reuses the item entry layout, but the add button is hidden and the
			   // fields are made unfocusable, so the row only displays values.
			   View viewexp = inflater.inflate(R.layout.expenceitm_dialog, null);
			   EditText expItem_exp = (EditText)viewexp.findViewById(R.id.expensesitem);
			   EditText expQty_exp = (EditText)viewexp.findViewById(R.id.ExpensesQty);
			   EditText expAmount_exp = (EditText)viewexp.findViewById(R.id.ExpensesAmt);
			   Button expAdd = (Button)viewexp.findViewById(R.id.expenseadd);
			   expAdd.setVisibility(View.GONE);
			   
			   expItem_exp.setFocusable(false);
			   expQty_exp.setFocusable(false);
			   expAmount_exp.setFocusable(false);
					
			   expItem_exp.setText(""+expItem[i]);
			   expQty_exp.setText(""+expQty[i]);
			   expAmount_exp.setText(""+expAmount[i]);
								
			   parent.addView(viewexp);
		   }
	   }
	   else
	   {
		   View viewexp = inflater.inflate(R.layout.expenceitm_dialog, null);
		   EditText expItem_exp = (EditText)viewexp.findViewById(R.id.expensesitem);
		   EditText expQty_exp = (EditText)viewexp.findViewById(R.id.ExpensesQty);
		   EditText expAmount_exp = (EditText)viewexp.findViewById(R.id.ExpensesAmt);
		   Button expAdd = (Button)viewexp.findViewById(R.id.expenseadd);
		   expAdd.setVisibility(View.GONE);
		   
		   expItem_exp.setFocusable(false);
		   expQty_exp.setFocusable(false);
		   expAmount_exp.setFocusable(false);
				
		   // With a single item, the whole strings are kept in these fields for CreateXlsFile,
		   // since the arrays stay null on this branch.
		   expitem = exp.getExp_itm();
		   expqty = exp.getExp_qty();
		   expamount = exp.getExp_amt();
		   expItem_exp.setText(""+exp.getExp_itm());
		   expQty_exp.setText(""+exp.getExp_qty());
		   expAmount_exp.setText(""+exp.getExp_amt());
		   
		   parent.addView(viewexp);
	   }
	   BitmapFactory.Options options = new BitmapFactory.Options();
	   options.inSampleSize = 16;
	   options.inDither=true;
	   options.inPurgeable=true;
	   
	   // Snapshot paths are comma-separated, and the literal "no" marks an empty slot. Entry i
	   // fills ImageView i, so "a.jpg,no,b.jpg" shows pictures in the first and third views.
	   image_path = exp.getExp_snapshot().split(",");
	   for (int i=0;i<image_path.length;i++)
	   {
		  System.out.println("<<<<<<<<<img path dd :"+image_path[i]);
		  if (( ! image_path[i].equalsIgnoreCase("no")))
		  {
			 // Decoding is left to Utility. A null result leaves the view as it was.
			 myBitmap[i] = Utility.setOrentation_expense(image_path[i],4);
			 if(myBitmap[i]!=null)
			 {
				 mImages[i].setImageBitmap(myBitmap[i]); 
			 }
		  }
	   }
	   // Each thumbnail opens its full file in a viewer unless its slot is "no". The check reads
	   // image_path, which onCreate set above.
	   mImages[0].setOnClickListener(new View.OnClickListener()
	   {
		@Override
		public void onClick(View v)
		{
			if(!image_path[0].equalsIgnoreCase("no"))
			{
				openImage(image_path[0]);
			}
		}
		
	   });
	   mImages[1].setOnClickListener(new View.OnClickListener()
	   {
		@Override
		public void onClick(View v)
		{
			if(!image_path[1].equalsIgnoreCase("no"))
			{
				openImage(image_path[1]);
			}
		}
		
	   });
	   
	   mImages[2].setOnClickListener(new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if(!image_path[2].equalsIgnoreCase("no"))
			{
				openImage(image_path[2]);
			}
		}
		
	});
	   
	}
	/**
	 * Attaches the report and every snapshot path, then targets an app whose activity name
	 * contains "mail", or shows a chooser when there is none.
	 */
	public void SendEmail()
	{
		  // ACTION_SEND_MULTIPLE is used because EXTRA_STREAM below carries a list of several file
		  // Uris rather than one.
		  Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		  emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{"recipient@mail.example"} );
		  emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "message" );
		  emailIntent.setType("text/plain");
		  ArrayList<Uri> uris = new ArrayList<Uri>();
		     //convert from paths to Android friendly Parcelable Uri's
		       File fileIn = new File(FolderPath+"/Expreport.xls");
		       Uri u = Uri.parse("file://" + fileIn);
		       uris.add(u);
		       for (int k=0;k<image_path.length;k++)
	       	   { 
		        	 if(!image_path[k].equalsIgnoreCase("no"))
		        	 {
		        		 Uri u1 = Uri.parse("file://" + image_path[k]);
		        		 uris.add(u1);
		        	 }
		       }
		     emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		     PackageManager pm = context.getPackageManager();
		     List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
		     ResolveInfo best = null;
		     // The loop keeps the last match. If several activity names contain "mail", the one
		     // listed last is the one used.
		     for(ResolveInfo info : matches)
		     {
		    	 if (info.activityInfo.name.toLowerCase().contains("mail")) 
		    	 {
		    		 best = info;
		    	 }
		     }
		     // If no such app is found, a chooser of all apps that can send the files is shown.
		     if (best != null) 
		     {
		    	 emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
		    	 emailIntent.setType("vnd.android.cursor.dir/email");
			     context.startActivity( emailIntent );
		     }
		     else
		     {
			     context.startActivity(Intent.createChooser(emailIntent, "Share"));
		     }
	}
	/**
	 * Writes one sheet with a bold Courier header, starting at column index 4 (column E). Row 0
	 * holds the title and row 1 the column headers, followed by one row per item. Pay mode, date,
	 * place and note come after one empty row. It reads the arrays and text views set in onCreate,
	 * so it must run after the dialog is created.
	 */
	public void CreateXlsFile() throws WriteException
	{
		// Any earlier report is removed first, so each export starts from an empty file; the folder
		// is made when missing.
		new File(FolderPath).mkdirs();
		boolean exists = (new File(FolderPath,"Expreport.xls")).isFile();
		if (exists) 
		{
			File deletedexpensefile=new File(FolderPath,"Expreport.xls");
			deletedexpensefile.delete();
		}
		  WorkbookSettings wbSettings = new WorkbookSettings();
		  File file = new File(FolderPath,"Expreport.xls");
		  wbSettings.setLocale(new Locale("en", "EN"));
		  try
		  {
			  WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
		      wbSettings.setInitialFileSize(10);
	          WritableFont font = new WritableFont(WritableFont.COURIER, 16);
		      font.setBoldStyle(WritableFont.BOLD);
		      WritableCellFormat header = new WritableCellFormat(font);
		      WritableSheet sheet = workbook.createSheet("First Sheet",0);
		      int rowno=0;
		       System.out.println("writing"+rowno);
		       Label label_title = new Label(4, rowno,"Expense Details",header);
		       rowno++;
		       Label label_item = new Label(4,rowno,"Item",header);
		       Label label_qty = new Label(5, rowno,"Quantity",header);
		       Label label_amount = new Label(6,rowno,"Amount",header);
		       sheet.addCell(label_title);
		       sheet.addCell(label_item);
		       sheet.addCell(label_qty);
		       sheet.addCell(label_amount);
		       
		       // expQty is non-null only on the comma branch of onCreate. This check therefore
		       // picks the multi-item arrays or the single strings.
		       if(expQty!=null)
		       {
				 // The row number is advanced before each write, so the items Tea and Milk land in
				 // rows 2 and 3.
				 for (int k=0;k<expQty.length;k++)
			     {   
				    System.out.println("writing"+rowno);
				    rowno++;
				    Label label_item1 = new Label(4,rowno,""+expItem[k]);
				    Label label_qty1 = new Label(5,rowno,""+expQty[k]);
				    Label label_amount1 = new Label(6,rowno,""+expAmount[k]);
				    sheet.addCell(label_item1);
				    sheet.addCell(label_qty1);
				    sheet.addCell(label_amount1);
			     }
		      }
		      else
		      {
		    	  System.out.println("writing"+rowno);
		    	  rowno++;
		    	  Label label_item1 = new Label(4,rowno,""+expitem);
		    	  Label label_qty1 = new Label(5,rowno,""+expqty);
		          Label label_amount1 = new Label(6,rowno,""+expamount);
		          sheet.addCell(label_item1);
				  sheet.addCell(label_qty1);
				  sheet.addCell(label_amount1);
		      }
		       
		     System.out.println("writing"+rowno);
		     // The two steps leave one empty row between the items and the details. After two
		     // items, PayMode is in row 5, Date in row 6, Place in row 7 and Note in row 8.
		     rowno++;rowno++;
		     Label label_paymodetitle = new Label(4, rowno,"PayMode",header);
		     // The text views are read rather than exp, so the sheet holds the same Cash/Card
		     // label and formatted date that the dialog shows.
		     Label label_paymode = new Label(5, rowno,paymode.getText().toString()); 
		     sheet.addCell(label_paymodetitle);
		     sheet.addCell(label_paymode);
		     
		     System.out.println("writing"+rowno);
		     rowno++;
		     Label label_datetitle = new Label(4, rowno,"Date",header);
		     Label label_datel = new Label(5, rowno,date.getText().toString()); 
		     sheet.addCell(label_datetitle);
		     sheet.addCell(label_datel);
		     
		     rowno++;
		     System.out.println("writing"+rowno);
		     Label label_placetitle = new Label(4, rowno,"Place",header);
		     Label label_placel = new Label(5, rowno,place.getText().toString());
		     sheet.addCell(label_placetitle);
		     sheet.addCell(label_placel);
		     
		     rowno++;
		     Label label_notetitle = new Label(4, rowno,"Note",header);
		     Label label_notel = new Label(5, rowno,note.getText().toString()); 
		     sheet.addCell(label_notetitle);
		     sheet.addCell(label_notel);
		     // The sheet is only written out by write(), and close() must follow it. Any exception
		     // in this block is logged and the unfinished report file is removed.
		     workbook.write();
		     workbook.close();
		  }
		  catch(Exception e)
		  {
			  System.out.println("exception is "+e);
			  file.delete();
		  }
	}
	
	public void openImage(String file_path)
	  {
		  Intent intent = new Intent();
		  intent.setDataAndType(Uri.fromFile(new File(file_path)), "image/*");
		  intent.setAction(Intent.ACTION_VIEW);
		  context.startActivity(intent);
	  }

	/**
	 * Must be called before show(), because onCreate reads every displayed value from this record.
	 */
	public void setExpendituredata(ExpencesProperties exp)
	{
		this.exp=exp;
		
	}
	
}
