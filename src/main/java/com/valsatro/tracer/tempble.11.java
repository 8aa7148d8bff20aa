package com.valsatro.tracer;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class tempble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public main _main = null;
	public funzioni _funzioni = null;

	// Asks the mission web service (SOAP GetMissionStarted) for the missions started today.
	public static class ResumableSub_ScaricaCodiciMissioneAvviati extends BA.ResumableSub {
		public ResumableSub_ScaricaCodiciMissioneAvviati(com.valsatro.tracer.tempble parent) {
			this.parent = parent;
		}
		com.valsatro.tracer.tempble parent;
		String _result = "";
		String _inizioricerca = "";
		String _finericerca = "";
		String _stringavuota = "";
		String _xml = "";
		httpjob _j = null;

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

			// Each resume call runs states until one returns. The sub re-enters at state 19 when
			// the HTTP job finishes. While catchState is 17, any exception jumps to state 17
			// instead of leaving the sub.
			while (true) {
				try {
					switch (state) {
						case -1:
							parent.__c.ReturnFromResumableSub(this, null);
							return;
						case 0: 
							state = 1;
							break;
						case 1: 
							state = 18;
							catchState = 17;
							state = 3;
							break;
						case 3: 
							state = 4;
							catchState = 17;
							parent._funzioni._scrivierrorlog2(ba,"Leggo Abbinamento Codice Missione con Codice BLE verso: "+parent._main._webmission);
							break;
							
						case 4:
							state = 9;
							// With no service address, no request is made and the caller gets an
							// empty string rather than an "ER-WS: " error.
							if ((parent._main._webmission).equals("")) { 
								this.state = 6;
							}
							break;
							
						case 6:
							state = 9;
							parent.__c.ReturnFromResumableSub(this, "");
							return;
						case 9:
							state = 10;
							_result = "";
							// This sets the app-wide DateTime format, so every later DateTime.Date
							// call also yields yyyy-MM-dd.
							DateTime.setDateFormat("yyyy-MM-dd");
							// The range covers today only: a date string D gives "D 00:00:01" to
							// "D 23:59:59".
							_inizioricerca = DateTime.Date(DateTime.getNow())+" 00:00:01";
							_finericerca = DateTime.Date(DateTime.getNow())+" 23:59:59";
							_stringavuota = "";
							_xml = "";
							_xml = "";
							_xml = _xml+"<?xml version='1.0' encoding='utf-8'?>";
							_xml = _xml+"<soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'>";
							_xml = _xml+"<soap:Body>";
							_xml = _xml+"<GetMissionStarted xmlns='http://tempuri.org/'>";
							_xml = _xml+"<user>"+parent._main._webuser+"</user>";
							_xml = _xml+"<pwd>"+parent._main._webpwd+"</pwd>";
							_xml = _xml+"<DataFrom>"+_inizioricerca+"</DataFrom>";
							_xml = _xml+"<DataTo>"+_finericerca+"</DataTo>";
							// The code, mission and site filters are always sent empty.
							_xml = _xml+"<CodiceDL>"+_stringavuota+"</CodiceDL>";
							_xml = _xml+"<CodiceMissione>"+_stringavuota+"</CodiceMissione>";
							_xml = _xml+"<SedePartenza>"+_stringavuota+"</SedePartenza>";
							_xml = _xml+"</GetMissionStarted>";
							_xml = _xml+"</soap:Body>";
							_xml = _xml+"</soap:Envelope>";
							// single quotes become double quotes
							_xml = _xml.replace("'",BA.ObjectToString(Character.valueOf(parent.__c.Chr(34))));
							_j = new httpjob();
							_j._initialize(ba,"",parent);
							_j._poststring(parent._main._webmission,_xml);
							// These calls come after _poststring, which creates the request object
							// they change.
							_j._getrequest().SetContentType("text/xml; charset=utf-8");
							// The SOAPAction value keeps its surrounding double quotes and names
							// the same operation as the body element.
							_j._getrequest().SetHeader("SOAPAction","\"http://tempuri.org/GetMissionStarted\"");
							// The sub resumes at state 19 when the job raises jobdone, with the
							// finished job in result[0].
							parent.__c.WaitFor("jobdone", ba, this, _j);
							this.state = 19;
							return;
						case 19:
							this.state = 10;
							_j = (httpjob) result[0];
							break;
							
						case 10:
							this.state = 15;
							if (_j._success) { 
								this.state = 12;
							}else {
								this.state = 14;
							}
							break;
							
						case 12:
							this.state = 15;
							parent.__c.LogImpl("836700204", _j._getstring(), 0);
							_result = _j._getstring();
							break;

						case 14:
							this.state = 15;
							parent.__c.LogImpl("836700207", _j._errormessage, 0);
							// Failures come back as a string starting "ER-WS: ", never as an
							// exception.
							_result = "ER-WS: "+_j._errormessage;
							break;

						case 15:
							this.state = 18;
							// The job is released on both the success and failure branches. The
							// exception path through state 17 skips this release.
							_j._release();
							parent.__c.ReturnFromResumableSub(this, _result);
							return;

						case 17:
							this.state = 18;
							this.catchState = 0;
							// Any exception raised while catchState is 17 lands here. catchState
							// is reset first, so an error in this logging call propagates.
							parent._funzioni._scrivierrorlog(ba,"GetMissionStarted");
							parent.__c.ReturnFromResumableSub(this, "ER-WS: Generico");
							return;
							
						case 18:
							this.state = -1;
							this.catchState = 0;
							break;
						default:
							break;
					}
				} 
			    catch (Exception e) {
					// catchState 0 means no handler is active, so the exception leaves the sub.
					if (catchState == 0)
						throw e;
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}
	// Asks the mission web service (SOAP GetMission) for today's missions.
public static class ResumableSub_ScaricaCodiciMissioneArrivati extends BA.ResumableSub {
		public ResumableSub_ScaricaCodiciMissioneArrivati(com.valsatro.tracer.tempble parent) {
			this.parent = parent;
		}
		com.valsatro.tracer.tempble parent;
		String _result = "";
		String _inizioricerca = "";
		String _finericerca = "";
		String _xml = "";
		httpjob _j = null;

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

			while (true) {
				try {
					switch (state) {
						case -1:
							parent.__c.ReturnFromResumableSub(this, null);
							return;
						case 0: 
							state = 1;
							break;
						case 1: 
							state = 18;
							catchState = 17;
							state = 3;
							break;
						case 3: 
							state = 4;
							catchState = 17;
							parent._funzioni._scrivierrorlog2(ba,"Leggo Abbinamento Codice Missione con Codice BLE verso: "+parent._main._webmission);
							break;
							
						case 4:
							state = 9;
							// An empty service address returns an empty string without sending a
							// request.
							if ((parent._main._webmission).equals("")) { 
								this.state = 6;
							}
							break;
							
						case 6:
							state = 9;
							parent.__c.ReturnFromResumableSub(this, "");
							return;
						case 9:
							state = 10;
							_result = "";
							// This changes the app-wide DateTime format, as in
							// ScaricaCodiciMissioneAvviati.
							DateTime.setDateFormat("yyyy-MM-dd");
							_inizioricerca = DateTime.Date(DateTime.getNow())+" 00:00:01";
							_finericerca = DateTime.Date(DateTime.getNow())+" 23:59:59";
							_xml = "";
							_xml = "";
							_xml = _xml+"<?xml version='1.0' encoding='utf-8'?>";
							_xml = _xml+"<soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'>";
							_xml = _xml+"<soap:Body>";
							// Unlike GetMissionStarted, this request carries only credentials and
							// the date range.
							_xml = _xml+"<GetMission xmlns='http://tempuri.org/'>";
							_xml = _xml+"<user>"+parent._main._webuser+"</user>";
							_xml = _xml+"<pwd>"+parent._main._webpwd+"</pwd>";
							_xml = _xml+"<DataFrom>"+_inizioricerca+"</DataFrom>";
							_xml = _xml+"<DataTo>"+_finericerca+"</DataTo>";
							_xml = _xml+"</GetMission>";
							_xml = _xml+"</soap:Body>";
							_xml = _xml+"</soap:Envelope>";
							// single quotes become double quotes
							_xml = _xml.replace("'",BA.ObjectToString(Character.valueOf(parent.__c.Chr(34))));
							_j = new httpjob();
							_j._initialize(ba,"",parent);
							_j._poststring(parent._main._webmission,_xml);
							_j._getrequest().SetContentType("text/xml; charset=utf-8");
							// The quoted operation name must match the GetMission body element.
							_j._getrequest().SetHeader("SOAPAction","\"http://tempuri.org/GetMission\"");
							parent.__c.WaitFor("jobdone", ba, this, _j);
							this.state = 19;
							return;
						case 19:
							this.state = 10;
							_j = (httpjob) result[0];
							break;
							
						case 10:
							this.state = 15;
							if (_j._success) { 
								this.state = 12;
							}else {
								this.state = 14;
							}
							break;
							
						case 12:
							this.state = 15;
							parent.__c.LogImpl("836765737", _j._getstring(), 0);
							_result = _j._getstring();
							break;

						case 14:
							this.state = 15;
							parent.__c.LogImpl("836765740", _j._errormessage, 0);
							// Failures are returned with the "ER-WS: " prefix. Exceptions become
							// "ER-WS: Generico" in state 17.
							_result = "ER-WS: "+_j._errormessage;
							break;

						case 15:
							this.state = 18;
							// The exception path through state 17 skips this release.
							_j._release();
							parent.__c.ReturnFromResumableSub(this, _result);
							return;

						case 17:
							this.state = 18;
							this.catchState = 0;
							parent._funzioni._scrivierrorlog(ba,"GetMission");
							parent.__c.ReturnFromResumableSub(this, "ER-WS: Generico");
							return;
							
						case 18:
							this.state = -1;
							this.catchState = 0;
							break;
						default:
							break;
					}
				} 
			    catch (Exception e) {
					if (catchState == 0)
						throw e;
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}
}
