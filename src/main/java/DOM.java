/*
 * Turns an RDG node graph into a nested XML document and reads such a document back. XML_generate
 * starts at node 1. It walks each row rightwards through nwe_right links and moves down through
 * the wwe_lower link of each row's first node. It writes one node element per graph node through
 * add_XML_node, and the root attributes through add_XML_header. It saves the XML, then runs one of
 * three XSL stylesheets over the saved file to make an HTML file beside it. ReadXML loads node
 * elements from such a file into an RDG's nodes table and then passes the RDG to
 * RDG_calculator.get_c_RDG.
 */
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DOM{

/**
 * Writes the graph in t_rdg to fnameout+f_name and an HTML rendering to that path plus ".html".
 * fnameout is joined to f_name with no separator, so it must end in one. p picks the stylesheet: 1
 * and 2 pick the two p variants, and any other value picks the plain one. Nothing is returned, and
 * an exception is only printed, so a failure can leave the XML written but no HTML.
 */
public void XML_generate(RDG t_rdg,String f_name,int p,String fnameout){												//XML_generator

	try{

	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	DocumentBuilder Builder = dbf.newDocumentBuilder();
	DOMImplementation domImpl = Builder.getDOMImplementation();
	Document RDG1 = domImpl.createDocument(new String(),"RDG",null);
	Element d_objRoot = RDG1.getDocumentElement();

	add_XML_header(t_rdg,d_objRoot);					//XMLヘッダーのデータを書き込む//

	// Node 1 is taken as the top-left corner, and both the walk and the row-start tracker begin
	// there, so nodes must hold a key of 1.
	RDG_node current_node = (RDG_node) t_rdg.nodes.get(new Integer(1));						//カレントノード//
	RDG_node row_s_node = (RDG_node) t_rdg.nodes.get(new Integer(1));							//row探査用の初期ノード//

	// A content element is either padding (type 0, id 0) or text (type 1, running id).
	// content_number starts at 1 and grows by one per text cell across all rows, so text ids run
	// 1, 2, 3 in document order.
	Integer content_type_p = new Integer(0);								//contentのタイプ//
	Integer content_type_t = new Integer(1);
	Integer p_content_id = new Integer(0);									//PAD_contentのID//
	int content_number = 1;		//Text_contentIDの初期値

	// Each row is a chain: its first node element hangs off the root, and each later node is
	// nested in the previous one after a content element. A row A, B, C gives RDG > node A >
	// (content, node B > (content, node C > content)).
	Element d_node1 = RDG1.createElement("node");				//一行目//
	add_XML_node(current_node,d_node1);
	d_objRoot.appendChild(d_node1);
	Element d_node2 = d_node1;

	current_node = (RDG_node)t_rdg.nodes.get(new Integer(current_node.nwe_right));
	// Stops on the row's last node (nwe_right 0), which is written after the loop with a content
	// before it in the previous node and one content inside it.
	while(current_node.nwe_right!=0){

		Element d_content = RDG1.createElement("content");
		d_content.setAttribute("id",p_content_id.toString());			
		d_content.setAttribute("type",content_type_p.toString());
		d_node2.appendChild(d_content);

		d_node1 = RDG1.createElement("node");
		add_XML_node(current_node,d_node1);
		d_node2.appendChild(d_node1);
		d_node2 = d_node1;

		current_node = (RDG_node)t_rdg.nodes.get(new Integer(current_node.nwe_right));
	}

		Element d_content = RDG1.createElement("content");
		d_content.setAttribute("id",p_content_id.toString());			
		d_content.setAttribute("type",content_type_p.toString());
		d_node2.appendChild(d_content);

		d_node1 = RDG1.createElement("node");
		add_XML_node(current_node,d_node1);
		d_node2.appendChild(d_node1);
		d_node2 = d_node1;

		d_content = RDG1.createElement("content");
		d_content.setAttribute("id",p_content_id.toString());			
		d_content.setAttribute("type",content_type_p.toString());
		d_node2.appendChild(d_content);

	// Both step to the next row's first node via wwe_lower, taken from the saved row start rather
	// than from where the rightward walk ended.
	current_node = (RDG_node)t_rdg.nodes.get(new Integer(row_s_node.wwe_lower));
	row_s_node = (RDG_node)t_rdg.nodes.get(new Integer(row_s_node.wwe_lower));

	// Row starts whose wwe_lower is non-zero are handled as middle rows; the row whose start has
	// wwe_lower 0 falls through to the last-row block.
	while(current_node.wwe_lower!=0){

	d_node1 = RDG1.createElement("node");				//２行目//
	add_XML_node(current_node,d_node1);
	d_objRoot.appendChild(d_node1);
	d_node2 = d_node1;

	current_node = (RDG_node)t_rdg.nodes.get(new Integer(current_node.nwe_right));

		while(current_node.nwe_right!=0){

		d_content = RDG1.createElement("content");

		// The cell before current_node is typed by the node named in its nwe_left: c_type 0 gives
		// padding, and any other value gives a new text id. For example, with content_number at 3
		// and a left node of c_type 1, the content gets id 3, type 1, and content_number becomes
		// 4.
		RDG_node l_node = (RDG_node)t_rdg.nodes.get(new Integer(current_node.nwe_left));
		if(l_node.c_type==0){
			d_content.setAttribute("id",p_content_id.toString());			
			d_content.setAttribute("type",content_type_p.toString());
		}else{
			Integer content_id = new Integer(content_number);
			content_number++;
			d_content.setAttribute("id",content_id.toString());			
			d_content.setAttribute("type",content_type_t.toString());
		}
		d_node2.appendChild(d_content);

		d_node1 = RDG1.createElement("node");
		add_XML_node(current_node,d_node1);
		d_node2.appendChild(d_node1);
		d_node2 = d_node1;

		current_node = (RDG_node)t_rdg.nodes.get(new Integer(current_node.nwe_right));

		}

	// The cell before a middle row's last node is always text, with no c_type check, and the
	// content inside the last node is padding.
	d_content = RDG1.createElement("content");
	Integer content_id = new Integer(content_number);
	content_number++;
	d_content.setAttribute("id",content_id.toString());			
	d_content.setAttribute("type",content_type_t.toString());
	d_node2.appendChild(d_content);

	d_node1 = RDG1.createElement("node");
	add_XML_node(current_node,d_node1);
	d_node2.appendChild(d_node1);
	d_node2 = d_node1;

	d_content = RDG1.createElement("content");
	d_content.setAttribute("id",p_content_id.toString());			
	d_content.setAttribute("type",content_type_p.toString());
	d_node2.appendChild(d_content);


	current_node = (RDG_node)t_rdg.nodes.get(new Integer(row_s_node.wwe_lower));
	row_s_node = (RDG_node)t_rdg.nodes.get(new Integer(row_s_node.wwe_lower));

	}

	// Last row: as in the first row, every content is padding with id 0, so text ids come only
	// from middle rows.
	d_node1 = RDG1.createElement("node");				//最終行//
	add_XML_node(current_node,d_node1);
	d_objRoot.appendChild(d_node1);
	d_node2 = d_node1;

	current_node = (RDG_node)t_rdg.nodes.get(new Integer(current_node.nwe_right));

	while(current_node.nwe_right!=0){

		d_content = RDG1.createElement("content");
		d_content.setAttribute("id",p_content_id.toString());			
		d_content.setAttribute("type",content_type_p.toString());
		d_node2.appendChild(d_content);

		d_node1 = RDG1.createElement("node");
		add_XML_node(current_node,d_node1);
		d_node2.appendChild(d_node1);
		d_node2 = d_node1;

		current_node = (RDG_node)t_rdg.nodes.get(new Integer(current_node.nwe_right));
	}

		d_content = RDG1.createElement("content");
		d_content.setAttribute("id",p_content_id.toString());			
		d_content.setAttribute("type",content_type_p.toString());
		d_node2.appendChild(d_content);

		d_node1 = RDG1.createElement("node");
		add_XML_node(current_node,d_node1);
		d_node2.appendChild(d_node1);
		d_node2 = d_node1;

		d_content = RDG1.createElement("content");
		d_content.setAttribute("id",p_content_id.toString());			
		d_content.setAttribute("type",content_type_p.toString());
		d_node2.appendChild(d_content);

	Source domSource = new DOMSource(RDG1);

	//以下結果をファイルに出力する//
	TransformerFactory transFactory = TransformerFactory.newInstance();
	Transformer transformer = transFactory.newTransformer();
	// Both the saved XML and the HTML below are written as Shift_JIS with indentation.
	transformer.setOutputProperty(OutputKeys.ENCODING,"Shift_JIS");
	transformer.setOutputProperty(OutputKeys.INDENT,"yes");
	File xmlfilename = new File(fnameout+f_name);
	FileOutputStream fos = new FileOutputStream(xmlfilename);
	BufferedOutputStream bos = new BufferedOutputStream(fos);
	StreamResult result = new StreamResult(bos);
	transformer.transform(domSource,result);
	// Closing flushes the buffer so the file is complete before it is read back as the XSLT input.
	bos.close();

	Source xsltSource;

	// Stylesheet paths are relative, so they resolve against the working directory, not fnameout.
	if(p==1){
	xsltSource = new StreamSource(new File("h3code_p_1.xsl"));
	}else if(p==2){
	xsltSource = new StreamSource(new File("h3code_p_2.xsl"));
	}else{
	xsltSource = new StreamSource(new File("h3code.xsl"));
	}
	TransformerFactory transFactory_xsl = TransformerFactory.newInstance();
	Transformer transformer_xsl = transFactory_xsl.newTransformer(xsltSource);
	transformer_xsl.setOutputProperty(OutputKeys.ENCODING,"Shift_JIS");
	transformer_xsl.setOutputProperty(OutputKeys.INDENT,"yes");
	// The XSLT input is the file just written rather than the in-memory DOM, so the HTML reflects
	// exactly what was saved.
	Source source = new StreamSource(new File(fnameout+f_name));
	Result result_xsl = new StreamResult(new File(fnameout+f_name+".html"));

	transformer_xsl.transform(source,result_xsl);

	}catch(Exception e){
        System.out.println("Error: "+e);
        e.printStackTrace();
        }
}

/**
 * Copies 25 int fields of t_node onto elem as decimal attributes named after the fields. ReadXML
 * reads back only the first 16 (id through content_align); RowSpan, ColSpan, Width, Height,
 * d_row_s and the four p_id values are written but not read.
 */
public void add_XML_node(RDG_node t_node,Element elem){

	Integer id = new Integer(t_node.id);				//Integerの作成//
	Integer c_type = new Integer(t_node.c_type);
	Integer nwe_left = new Integer(t_node.nwe_left);
	Integer swe_left = new Integer(t_node.swe_left);
	Integer nwe_right = new Integer(t_node.nwe_right);
	Integer swe_right = new Integer(t_node.swe_right);
	Integer wwe_upper = new Integer(t_node.wwe_upper);
	Integer ewe_upper = new Integer(t_node.ewe_upper);
	Integer wwe_lower = new Integer(t_node.wwe_lower);
	Integer ewe_lower = new Integer(t_node.ewe_lower);
	Integer nw = new Integer(t_node.nw);
	Integer sw = new Integer(t_node.sw);
	Integer ww = new Integer(t_node.ww);
	Integer ew = new Integer(t_node.ew);
	Integer content_id = new Integer(t_node.content_id);
	Integer content_align = new Integer(t_node.content_align);
	Integer RowSpan = new Integer(t_node.RowSpan);
	Integer ColSpan = new Integer(t_node.ColSpan);
	Integer Width = new Integer(t_node.Width);
	Integer Height = new Integer(t_node.Height);
	Integer d_row_s = new Integer(t_node.d_row_s);
	Integer nw_l_p_id = new Integer(t_node.nw_l_p_id);
	Integer sw_l_p_id = new Integer(t_node.sw_l_p_id);
	Integer ww_upper_p_id = new Integer(t_node.ww_upper_p_id);
	Integer ew_upper_p_id = new Integer(t_node.ew_upper_p_id);

	elem.setAttribute("id",id.toString());				//Integerを文字列に変換する//
	elem.setAttribute("c_type",c_type.toString());
	elem.setAttribute("nwe_left",nwe_left.toString());
	elem.setAttribute("swe_left",swe_left.toString());
	elem.setAttribute("nwe_right",nwe_right.toString());
	elem.setAttribute("swe_right",swe_right.toString());
	elem.setAttribute("wwe_upper",wwe_upper.toString());
	elem.setAttribute("ewe_upper",ewe_upper.toString());
	elem.setAttribute("wwe_lower",wwe_lower.toString());
	elem.setAttribute("ewe_lower",ewe_lower.toString());
	elem.setAttribute("nw",nw.toString());
	elem.setAttribute("sw",sw.toString());
	elem.setAttribute("ww",ww.toString());
	elem.setAttribute("ew",ew.toString());
	elem.setAttribute("content_id",content_id.toString());
	elem.setAttribute("content_align",content_align.toString());
	elem.setAttribute("RowSpan",RowSpan.toString());
	elem.setAttribute("ColSpan",ColSpan.toString());
	elem.setAttribute("Width",Width.toString());
	elem.setAttribute("Height",Height.toString());
	elem.setAttribute("d_row_s",d_row_s.toString());
	elem.setAttribute("nw_l_p_id",nw_l_p_id.toString());
	elem.setAttribute("sw_l_p_id",sw_l_p_id.toString());
	elem.setAttribute("ww_upper_p_id",ww_upper_p_id.toString());
	elem.setAttribute("ew_upper_p_id",ew_upper_p_id.toString());

	}

/**
 * Writes a fixed RD_XML_version of 1.0, then h3code_version, p_row and p_column from t_rdg (not
 * Row and Column).
 */
public void add_XML_header(RDG t_rdg,Element elem){

	Integer h3code_version = new Integer(t_rdg.h3code_version);
	Integer p_row = new Integer(t_rdg.p_row);
	Integer p_column = new Integer(t_rdg.p_column);

	elem.setAttribute("RD_XML_version","1.0");
	elem.setAttribute("h3code_version",h3code_version.toString());
	elem.setAttribute("p_row",p_row.toString());
	elem.setAttribute("p_column",p_column.toString());

	}

/**
 * Rebuilds t_rdg.nodes from a file written by XML_generate. Nodes are cleared first, so a failure
 * part way leaves t_rdg partly filled and returns false.
 */
public boolean ReadXML(RDG t_rdg,String f_path){											//XMLファイルを読み込んでオブジェクトを作成する//

	try{
		t_rdg.nodes.clear();																	//nodesを空にする//
		RDG_calculator rdg_c = new RDG_calculator();
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setValidating(false);
		// With these two features off, the parser does not fetch external entities named in a
		// DOCTYPE.
		dbf.setFeature("http://xml.org/sax/features/external-general-entities",false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
		DocumentBuilder builder = dbf.newDocumentBuilder();
		Document RDG1 = builder.parse(new FileInputStream(f_path));
		Element d_objRoot = RDG1.getDocumentElement();

		// A missing or non-numeric attribute makes Integer.parseInt throw, which ends in the catch
		// and returns false.
		int h3code_version = Integer.parseInt(d_objRoot.getAttribute("h3code_version"));
		int p_row = Integer.parseInt(d_objRoot.getAttribute("p_row"));
		int p_column = Integer.parseInt(d_objRoot.getAttribute("p_column"));
		t_rdg.h3code_version=h3code_version;
		t_rdg.p_row=p_row;
		t_rdg.p_column=p_column;

		if(d_objRoot.hasChildNodes()){
			// getElementsByTagName finds node elements at any depth in document order, so the
			// nested row chains come back as one flat list; content elements are ignored.
			NodeList node_l_1 = d_objRoot.getElementsByTagName("node");
			for(int i=0;i<node_l_1.getLength();i++){
				Element node_1 = (Element)node_l_1.item(i);
				int id = Integer.parseInt(node_1.getAttribute("id"));
				int c_type = Integer.parseInt(node_1.getAttribute("c_type"));
				int nwe_left = Integer.parseInt(node_1.getAttribute("nwe_left"));
				int swe_left = Integer.parseInt(node_1.getAttribute("swe_left"));
				int nwe_right = Integer.parseInt(node_1.getAttribute("nwe_right"));
				int swe_right = Integer.parseInt(node_1.getAttribute("swe_right"));
				int wwe_upper = Integer.parseInt(node_1.getAttribute("wwe_upper"));
				int ewe_upper = Integer.parseInt(node_1.getAttribute("ewe_upper"));
				int wwe_lower = Integer.parseInt(node_1.getAttribute("wwe_lower"));
				int ewe_lower = Integer.parseInt(node_1.getAttribute("ewe_lower"));
				int nw = Integer.parseInt(node_1.getAttribute("nw"));
				int sw = Integer.parseInt(node_1.getAttribute("sw"));
				int ww = Integer.parseInt(node_1.getAttribute("ww"));
				int ew = Integer.parseInt(node_1.getAttribute("ew"));
				int content_id = Integer.parseInt(node_1.getAttribute("content_id"));
				int content_align = Integer.parseInt(node_1.getAttribute("content_align"));

				// Nodes are keyed by id, so a repeated id replaces the earlier node.
				t_rdg.nodes.put(
				new Integer(id),
				new RDG_node(id,c_type,nwe_left,swe_left,nwe_right,swe_right,wwe_upper,ewe_upper,wwe_lower,ewe_lower,nw,sw,ww,ew,content_id,content_align)
				);

			}
				// Runs only when the root has child nodes; a root with none falls through to
				// return true with nodes left empty.
				t_rdg = rdg_c.get_c_RDG(t_rdg);
				return true;

		}
	}catch(Exception e){
	System.out.println("Error: "+e);
        e.printStackTrace();
	return false;
	}
	return true;

}

}
