/*
 * Holds an RDG as header values plus a table of RDG_node objects keyed by Integer id, and reads
 * and writes it as a text file. Readhtc parses one header line and then one line of 16
 * whitespace-separated integers per node, and hands the object to RDG_calculator.get_c_RDG.
 * Savehtc writes the same layout back. The single-node fields are scratch values overwritten for
 * each parsed line.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class RDG{

int id;
int c_type;
int nwe_left;
int swe_left;
int nwe_right;
int swe_right;
int wwe_upper;
int ewe_upper;
int wwe_lower;
int ewe_lower;
int nw;
int sw;
int ww;
int ew;
int content_id;
int content_align;

/**
 * Readhtc fills Row and Column from the header line, while Savehtc writes p_row and p_column in
 * that position.
 */
int h3code_version;
int Row;
int Column;

int p_row;
int p_column;

/**
 * Maps Integer id to RDG_node; it is a raw Hashtable, so every get is cast.
 */
Hashtable nodes = new Hashtable();

public boolean Readhtc(String htc){                                                     	//テキストファイルを読み込んでオブジェクトを作成する//
	BufferedReader brhtc = null;
	try{
	System.out.println(htc);
	nodes.clear();
	FileReader frhtc = new FileReader(htc);
	brhtc = new BufferedReader(frhtc);
	String str = brhtc.readLine();
	// The header is three integers: "1 3 4" gives h3code_version 1, Row 3, Column 4. An empty file
	// or fewer tokens throws and returns false; extra tokens are ignored.
	StringTokenizer st_head = new StringTokenizer(str);				//ヘッダーを読み込む//
	h3code_version = Integer.parseInt(st_head.nextToken());
	Row = Integer.parseInt(st_head.nextToken());
	Column = Integer.parseInt(st_head.nextToken());
	System.out.println("h3code_version=\""+h3code_version+"\" Row=\""+Row+"\" Column=\""+Column);
	while((str=brhtc.readLine())!=null){								//本文を読み込む//

	// Each body line needs at least 16 integer tokens in field order. A blank or short line
	// throws, returning false with nodes holding only the lines read so far and get_c_RDG never
	// run.
	StringTokenizer st = new StringTokenizer(str);
	id = Integer.parseInt(st.nextToken());
	c_type = Integer.parseInt(st.nextToken());
	nwe_left = Integer.parseInt(st.nextToken());
	swe_left = Integer.parseInt(st.nextToken());
	nwe_right = Integer.parseInt(st.nextToken());
	swe_right = Integer.parseInt(st.nextToken());
	wwe_upper = Integer.parseInt(st.nextToken());
	ewe_upper = Integer.parseInt(st.nextToken());
	wwe_lower = Integer.parseInt(st.nextToken());
	ewe_lower = Integer.parseInt(st.nextToken());
	nw = Integer.parseInt(st.nextToken());
	sw = Integer.parseInt(st.nextToken());
	ww = Integer.parseInt(st.nextToken());
	ew = Integer.parseInt(st.nextToken());
	content_id = Integer.parseInt(st.nextToken());
	content_align = Integer.parseInt(st.nextToken());

	nodes.put(													//nodesにデータを組み込む//
	new Integer(id),											//キー//
	new RDG_node(id,c_type,nwe_left,swe_left,nwe_right,swe_right,wwe_upper,ewe_upper,wwe_lower,ewe_lower,nw,sw,ww,ew,content_id,content_align)	//ノードオブジェクト//
	);
	RDG_node node = (RDG_node)nodes.get(new Integer(id));							//ハッシュテーブルのデータを取り出す//
	System.out.println("id=\""+node.id+"\" c_type=\""+node.c_type+"\" nwe_left=\""+nwe_left+"\" "+"swe_left=\""+swe_left+"\" "+"nwe_right=\""+nwe_right+"\" "+"swe_right=\""+swe_right+"\" "+"wwe_upper=\""+wwe_upper+"\" "+"ewe_upper=\""+ewe_upper+"\" "+"wwe_lower=\""+wwe_lower+"\" "+"ewe_lower=\""+ewe_lower+"\" "+"nw=\""+node.nw+"\" "+"sw=\""+node.sw+"\" "+"ww=\""+node.ww+"\" "+"ew=\""+node.ew+"\" "+"content_id=\""+node.content_id+"\" content_align=\""+content_align+"\"");

	}
	RDG_calculator rdg_c = new RDG_calculator();
	rdg_c.get_c_RDG(this);
	return true;

	}catch(Exception e){
	System.out.println(e);
	return false;
	}finally{
	try{ if(brhtc!=null) brhtc.close(); }catch(Exception e){}
	}

}

/**
 * Writes to fnameout+f_name, joined without a separator. Nodes are fetched by ids 1 to
 * nodes.size(), so ids must run contiguously from 1. With ids 1, 2 and 4, size is 3, key 3 is
 * absent, and the null node throws, returning false with only the earlier lines written.
 */
public boolean Savehtc(String f_name,String fnameout){                                                     	//テキストファイルにオブジェクトのデータを保存する//
	BufferedWriter bw = null;
	try{
	FileWriter fw = new FileWriter(fnameout+f_name);
	bw = new BufferedWriter(fw);

	Integer h3code_version = new Integer(this.h3code_version);
	Integer p_row = new Integer(this.p_row);
	Integer p_column = new Integer(this.p_column);
	// Same order Readhtc expects: version, then the two dimensions.
	bw.write(h3code_version.toString()+" "+p_row.toString()+" "+p_column.toString()+"\n");

	int key_size = nodes.size();

	for(int i=1;i<=key_size;i++){
	RDG_node t_node = (RDG_node)nodes.get(new Integer(i));

	Integer id = new Integer(t_node.id);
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

	bw.write(id.toString()+" "+c_type.toString()+" "+nwe_left.toString()+" "+swe_left.toString()+" "+nwe_right.toString()+" "+swe_right.toString()+" "+wwe_upper.toString()+" "+ewe_upper.toString()+" "+wwe_lower.toString()+" "+ewe_lower.toString()+" "+nw.toString()+" "+sw.toString()+" "+ww.toString()+" "+ew.toString()+" "+content_id.toString()+" "+content_align.toString()+"\n");
	}
	bw.close();
	return true;

	}catch(Exception e){
	System.out.println(e);
	return false;
	}finally{
	try{ if(bw!=null) bw.close(); }catch(Exception e){}
	}

}

}
